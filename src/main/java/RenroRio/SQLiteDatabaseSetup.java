/*
 * Names the local database file "dbfasclad.db" at schema version 1 and builds every table the
 * first time the database is opened. SQLiteOpenHelper calls onCreate only when the file does not
 * yet exist, and onCreate hands off to AddTables, which runs one CREATE TABLE IF NOT EXISTS
 * statement per table. Subclasses such as OfflineSetupItineraryActivity extend this helper to read
 * and write these tables through getWritableDatabase. onUpgrade has no body, so raising the
 * version number runs no schema steps and existing tables keep their columns.
 */
package RenroRio;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLiteDatabaseSetup extends SQLiteOpenHelper {

    /**
     * Subclasses that declare fields with these names hide them rather than share them.
     */
    Cursor cursor;
    String query;

    public SQLiteDatabaseSetup(Context context) {
        // Passing null as the factory uses the default cursor factory; the version argument is
        // what SQLiteOpenHelper compares to decide between onCreate and onUpgrade.
        super(context, "dbfasclad.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper wraps onCreate in a transaction, so if any CREATE statement fails, none
        // of the tables are kept.
        AddTables(db);
    }

    /**
     * Runs only when the version passed to the constructor exceeds the stored one; with an empty
     * body such an upgrade changes nothing in the file.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Every statement uses IF NOT EXISTS, so running it against a database that already has some
     * of these tables only adds the missing ones.
     */
    private void AddTables(SQLiteDatabase db){

        // Times, coordinates and addresses are stored as text, while the in and out photos go into
        // BLOB columns; SQLite does not enforce the VARCHAR lengths.
        String createTableDTR        = "CREATE TABLE IF NOT EXISTS DailyTimeRecord(ID INTEGER PRIMARY KEY AUTOINCREMENT, EmployeeNumber VARCHAR(50), dtrIn VARCHAR(50),dtrOut VARCHAR(50), LatitudeIn VARCHAR(250), LatitudeOut VARCHAR(250), LongtitudeIn VARCHAR(250), LongtitudeOut VARCHAR(250), AddressIn VARCHAR(250), AddressOut VARCHAR(250), ImageIn BLOB,ImageOut BLOB, isActive VARCHAR(10), StatusSync VARCHAR(10), TimeInSync VARCHAR(10))";
        // Both counter tables hold their counter as text, so any numeric use has to parse it.
        String createTableDTRCounter = "CREATE TABLE IF NOT EXISTS DTRCounter(ID INTEGER PRIMARY KEY AUTOINCREMENT, Counter VARCHAR(50))";
        String createTableItineraryDTRCounter = "CREATE TABLE IF NOT EXISTS ItineraryDTRCounter(ID INTEGER PRIMARY KEY AUTOINCREMENT, Counter VARCHAR(50))";
        String createTableEmployee   = "CREATE TABLE IF NOT EXISTS Employee(ID INTEGER PRIMARY KEY AUTOINCREMENT, EmployeeNumber VARCHAR(50), LastName VARCHAR(50),FirstName VARCHAR(50), MiddleName VARCHAR(50), EmailAddress VARCHAR(50), Suffix VARCHAR(10), MobileNumber VARCHAR(20), Password VARCHAR(50), Position VARCHAR(50))";

        // SQLite gives the declared type String numeric affinity, so a Type value that looks like
        // a number is stored as a number.
        String createTableLiquidationH    = "CREATE TABLE IF NOT EXISTS LiquidationH(ID INTEGER PRIMARY KEY AUTOINCREMENT, Code VARCHAR(50), EmployeeNumber VARCHAR(50), Company VARCHAR(50), LiquidationDate VARCHAR(50),Type String, AmountReceived DOUBLE, DisRefAmount DOUBLE, StatusSync INTEGER)";
        String createTableLiquidationL    = "CREATE TABLE IF NOT EXISTS LiquidationL(ID INTEGER PRIMARY KEY AUTOINCREMENT, Code VARCHAR(50), Company VARCHAR(50), LiquidationDate VARCHAR(50),Description VARCHAR(500), Amount DOUBLE, Attachment BLOB, StatusSync INTEGER)";
        String createTableReimbursementH    = "CREATE TABLE IF NOT EXISTS ReimbursementH(ID INTEGER PRIMARY KEY AUTOINCREMENT, Code VARCHAR(50),EmployeeNumber VARCHAR(50), Company VARCHAR(50), ReimbursementDate VARCHAR(50),Amount DOUBLE, StatusSync INTEGER)";
        // The type name Int contains "INT", so SQLite gives Quantity integer affinity like
        // INTEGER.
        String createTableIRProduct    = "CREATE TABLE IF NOT EXISTS IRProduct(ID INTEGER PRIMARY KEY AUTOINCREMENT, IncidentDate VARCHAR(50),CustomerCode VARCHAR(50),CustomerName VARCHAR(150),ItemName VARCHAR(250), ItemCode VARCHAR(150), BatchNumber VARCHAR(50),Quantity Int, ManufacturingDate VARCHAR(50), ExpiryDate VARCHAR(50), DeliveryDate VARCHAR(50), Reason VARCHAR(50), Company VARCHAR(50), StatusSync INTEGER)";
        String createTableIREmployee    = "CREATE TABLE IF NOT EXISTS IREmployee(ID INTEGER PRIMARY KEY AUTOINCREMENT, IncidentDate VARCHAR(50),Employee VARCHAR(150),Location VARCHAR(150), Description VARCHAR(500),DamageDescription VARCHAR(500),NameOfHospital VARCHAR(250), Company VARCHAR(50), StatusSync INTEGER)";
        String createTableChartofAccounts   = "CREATE TABLE IF NOT EXISTS ExpenseType(ID INTEGER PRIMARY KEY AUTOINCREMENT, ExpenseCode VARCHAR(50),ExpenseType VARCHAR(100))";
        // AccountTitle is declared as String and so takes numeric affinity, as in LiquidationH.
        String createTableReimbursementL    = "CREATE TABLE IF NOT EXISTS ReimbursementL(ID INTEGER PRIMARY KEY AUTOINCREMENT, Code VARCHAR(50), ReimbursementTransDate VARCHAR(50),AccountTitle String, AccountAmount DOUBLE, DescribeActivity VARCHAR(500), Client VARCHAR(250), Department VARCHAR(200), Particulars VARCHAR(500), Attachment BLOB, StatusSync INTEGER)";
        // RetrieveCustomers in the subclass reads CustomerCode, CustomerName, Address and
        // ContactPerson from here, filtered by Company.
        String createTableCustomers         = "CREATE TABLE IF NOT EXISTS Customers(ID INTEGER PRIMARY KEY AUTOINCREMENT, CustomerCode VARCHAR(50), CustomerName VARCHAR(50), Address VARCHAR(250), ContactPerson VARCHAR(250), Company VARCHAR(250))";
        String createTableItems             = "CREATE TABLE IF NOT EXISTS Items(ID INTEGER PRIMARY KEY AUTOINCREMENT, ItemCode VARCHAR(250), ItemName VARCHAR(250), ProductGroup VARCHAR(250), Description VARCHAR(250), UoM VARCHAR(250), Price VARCHAR(250), TaxCode VARCHAR(250), Company VARCHAR(250))";
        String createTableSalesOrderL       = "CREATE TABLE IF NOT EXISTS SalesOrderL(ID INTEGER PRIMARY KEY AUTOINCREMENT, TransNo VARCHAR(150), ItemCode VARCHAR(150), ItemName VARCHAR(250), Quantity VARCHAR(10), unitPrice VARCHAR(10), taxCode VARCHAR(20), CustomerVendorRefNo VARCHAR(100), SpecialInstruction VARCHAR(500), Total VARCHAR(10), TotalTax VARCHAR(10), StatusSync INTEGER)";
        String createTableSalesOrderH       = "CREATE TABLE IF NOT EXISTS SalesOrderH(ID INTEGER PRIMARY KEY AUTOINCREMENT, TransNo VARCHAR(50), TransDate VARCHAR(50), DeliveryDate VARCHAR(50), CustomerCode VARCHAR(50), CustomerRefNo VARCHAR(50), TotalBeforeDiscount DOUBLE, TotalPaymentDue DOUBLE, AddedByuser VARCHAR(20), Company VARCHAR(20), SOAttachment BLOB,StatusSync INTEGER)";
        // With no declared key, rows are identified only by SQLite's implicit rowid and duplicates
        // are allowed.
        String tbl_employeeNumber           = "CREATE TABLE IF NOT EXISTS tbl_EmployeeNumber (EmployeeNumber varchar(50))";


        // DECIMAL(10, 2) gets numeric affinity in SQLite; the precision and scale are not
        // enforced.
        String tbl_priceChecker = "CREATE TABLE IF NOT EXISTS PriceCheck " +
        "   (ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
        "   InquiryNo VARCHAR(50), " +
        "   ClientCode VARCHAR(50), " +
        "   ClientName VARCHAR(100), " +
        "   ProductCode VARCHAR(50), " +
        "   ProductName VARCHAR(100), " +
        "   Uom VARCHAR(50), " +
        "   Quantity VARCHAR(50), " +
        "   Remarks VARCHAR(500), " +
        "   AskingPrice DECIMAL(10, 2), " +
        "   ApprovedPrice DECIMAL(10, 2), " +
        "   ValidityDate VARCHAR(50), " +
        "   PurchasingRemarks VARCHAR(500), " +
        "   DateTimeCreated VARCHAR(500), " +
        "   DateTimeSubmitted VARCHAR(50), " +
        "   DateTimeReply VARCHAR(50), " +
        "   Salesman VARCHAR(100), " +
        "   Company VARCHAR(100), " +
        "   StatusSync VARCHAR(100)" +
        ");";
        String tbl_lastSync                 = "CREATE TABLE IF NOT EXISTS LastSync(ID INTEGER PRIMARY KEY AUTOINCREMENT, LastSync VARCHAR(20))";
        // ID is text here rather than an auto-incrementing key, so callers supply it themselves.
        String tbl_IP                       = "CREATE TABLE IF NOT EXISTS IPSetup(ID VARCHAR(4), IP VARCHAR(30))";
        // A single integer column with no key; nothing here limits it to one row.
        String tbl_login                    = "CREATE TABLE IF NOT EXISTS LoginVerify(login_verify INTEGER)";
        // The column names here must match the ones the itinerary insert and query use; Company
        // has no declared type, so SQLite stores whatever value it is given unchanged.
        String createTableItinerary         = "CREATE TABLE IF NOT EXISTS Itinerary(ID INTEGER PRIMARY KEY AUTOINCREMENT, IEmployeeNumber VARCHAR(50), Code VARCHAR(50),Date VARCHAR(50),TimeFrom VARCHAR(50),TimeTo VARCHAR(50),ClientName VARCHAR(200),Address VARCHAR(500),POTV VARCHAR(500),ContactPerson VARCHAR(50),OOTV VARCHAR(500),Inventory VARCHAR(250),Collection VARCHAR(250),BookedSales VARCHAR(250),ClientSig BLOB,IdtrIn VARCHAR(50),IdtrOut VARCHAR(50), ILatitudeIn VARCHAR(250), ILatitudeOut VARCHAR(250), ILongtitudeIn VARCHAR(250), ILongtitudeOut VARCHAR(250), IAddressIn VARCHAR(250), IAddressOut VARCHAR(250), IImageIn BLOB,IImageOut BLOB, Company, IStatusSync VARCHAR(10), IUpdateSync VARCHAR(10), IUpdateWithDTRSync VARCHAR(10), ITimeInSync VARCHAR(10))";

        // ID is a plain integer column rather than a primary key, so it is neither unique nor
        // auto-assigned.
        String createTableParticulars         = "CREATE TABLE IF NOT EXISTS Particulars(ID INTEGER, Particulars VARCHAR(200))";
        String createTableDepartment         = "CREATE TABLE IF NOT EXISTS Department(ID INTEGER, Department VARCHAR(50))";

        // No table declares a foreign key, so the order of these statements does not affect
        // whether they succeed.
        db.execSQL(createTableDTR);
        db.execSQL(createTableDTRCounter);
        db.execSQL(createTableItineraryDTRCounter);
        db.execSQL(createTableEmployee);
        db.execSQL(tbl_employeeNumber);
        db.execSQL(createTableLiquidationH);
        db.execSQL(createTableLiquidationL);
        db.execSQL(createTableReimbursementH);
        db.execSQL(createTableReimbursementL);
        db.execSQL(createTableItinerary);
        db.execSQL(tbl_lastSync);
        db.execSQL(tbl_IP);
        db.execSQL(tbl_login);
        db.execSQL(createTableItems);
        db.execSQL(createTableCustomers);
        db.execSQL(createTableSalesOrderH);
        db.execSQL(createTableSalesOrderL);

        db.execSQL(tbl_priceChecker);

        db.execSQL(createTableChartofAccounts);
        db.execSQL(createTableParticulars);
        db.execSQL(createTableDepartment);

        db.execSQL(createTableIRProduct);
        db.execSQL(createTableIREmployee);

    }



}
