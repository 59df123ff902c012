/*
 * Adds client, contactPerson, address and potv to an AttendanceActivity row; the parent holds and
 * returns the date, times and duration.
 */
package Model;

/**
 * One finished visit as the itinerary attendance list shows it.
 */
public class ItineraryAttendanceActivity extends AttendanceActivity {
    private final String client;
    private final String contactPerson;
    private final String address;
    private final String potv;

    public ItineraryAttendanceActivity(String date, String timeIn, String timeOut, String duration, String client, String contactPerson, String address, String potv) {
        // The first four arguments go to the parent in its own order.
        super(date, timeIn, timeOut, duration);
        this.client = client;
        this.contactPerson = contactPerson;
        this.address = address;
        this.potv = potv;
    }

    public String getClient() {
        return client;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public String getAddress() {
        return address;
    }

    public String getPotv() {
        return potv;
    }
}
