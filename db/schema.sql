-- The one database of the stock trading client and the coffee site, with its seed rows.
-- Load it with: mysql -u root -ppassword < db/schema.sql (it starts afresh each time).
DROP DATABASE IF EXISTS tmsdb;
CREATE DATABASE tmsdb;
USE tmsdb;

-- Stock trading: every listed stock, prices and EPS/DPS in dollars.
CREATE TABLE stock (
  StockCode VARCHAR(10) PRIMARY KEY,
  CompanyName VARCHAR(100) NOT NULL,
  WeekHigh DECIMAL(10,2) NOT NULL,
  WeekLow DECIMAL(10,2) NOT NULL,
  BaseValue DECIMAL(10,2) NOT NULL,
  EarningsPerShare DECIMAL(10,2) NOT NULL,
  DividendsPerShare DECIMAL(10,2) NOT NULL
);

-- Stock traders; NcbId is the id that TMS gave them.
CREATE TABLE users (
  UserName VARCHAR(20) PRIMARY KEY,
  NcbId INT NOT NULL DEFAULT 0,
  Type VARCHAR(20) NOT NULL,
  PreBillingAmount VARCHAR(20),
  Account DECIMAL(12,2) NOT NULL DEFAULT 0
);

CREATE TABLE stocksinterested (
  UserName VARCHAR(20) NOT NULL,
  StockCode VARCHAR(10) NOT NULL,
  PRIMARY KEY (UserName, StockCode)
);

CREATE TABLE stocksowned (
  UserName VARCHAR(20) NOT NULL,
  StockCode VARCHAR(10) NOT NULL,
  QuantityOwned INT NOT NULL,
  TotalCost DECIMAL(12,2) NOT NULL,
  LastPurchasedDate DATETIME,
  LastPurchaseAmount DECIMAL(12,2),
  LastPurchaseQty INT,
  PRIMARY KEY (UserName, StockCode)
);

-- Coffee site: the menu, its customers (columns read by position) and their preferences.
CREATE TABLE coffee (
  ItemCode VARCHAR(10) PRIMARY KEY,
  Description VARCHAR(100) NOT NULL,
  Type VARCHAR(50) NOT NULL,
  Size VARCHAR(20) NOT NULL,
  Price DECIMAL(6,2) NOT NULL
);

CREATE TABLE customer (
  UserName VARCHAR(20) PRIMARY KEY,
  PreBillingAmount VARCHAR(20),
  Account DECIMAL(12,2) NOT NULL DEFAULT 0
);

CREATE TABLE coffeepreference (
  PreferenceId INT AUTO_INCREMENT PRIMARY KEY,
  UserName VARCHAR(20) NOT NULL,
  ItemCode VARCHAR(10) NOT NULL,
  Quantity VARCHAR(5),
  DeliveryHour VARCHAR(2),
  DeliveryMinute VARCHAR(2)
);

INSERT INTO stock VALUES
  ('AIR', 'Air New Zealand', 14.20, 9.80, 12.00, 0.85, 0.40),
  ('FBU', 'Fletcher Building', 28.50, 21.10, 25.00, 1.60, 0.90),
  ('TEL', 'Telecom Corporation', 8.40, 5.90, 7.00, 0.45, 0.30),
  ('WHS', 'The Warehouse Group', 19.75, 14.30, 17.50, 1.10, 0.55),
  ('SKC', 'Sky City Entertainment', 44.00, 35.60, 40.00, 2.40, 1.20),
  ('CEN', 'Contact Energy', 33.10, 26.40, 30.00, 1.90, 1.05);

INSERT INTO users VALUES ('testuser01', 0, 'Person', '100', 1000.00);
INSERT INTO stocksinterested VALUES ('testuser01', 'AIR'), ('testuser01', 'TEL');

INSERT INTO coffee VALUES
  ('C01', 'Caffe Latte - small $2.80', 'Caffe Latte', 'small', 2.80),
  ('C02', 'Caffe Latte - large $3.50', 'Caffe Latte', 'large', 3.50),
  ('C03', 'Cappuccino - small $2.90', 'Cappuccino', 'small', 2.90),
  ('C04', 'Flat White - regular $3.20', 'Flat White', 'regular', 3.20),
  ('C05', 'Long Black - regular $3.00', 'Long Black', 'regular', 3.00);
