package Model;

/**
 * One attendance row as the attendance list shows it: formatted date, times and duration.
 */
public class AttendanceActivity {
    private final String date;
    private final String timeIn;
    private final String timeOut;
    private final String duration;

    public AttendanceActivity(String date, String timeIn, String timeOut, String duration) {
        this.date = date;
        this.timeIn = timeIn;
        this.timeOut = timeOut;
        this.duration = duration;
    }

    public String getDate() {
        return date;
    }

    public String getTimeIn() {
        return timeIn;
    }

    public String getTimeOut() {
        return timeOut;
    }

    public String getDuration() {
        return duration;
    }
}
