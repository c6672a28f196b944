package nl.synoza.android.imsakiye.model;

/**
 * One day: date "dd-MM-yyyy", start and break time "HH:mm".
 */
public class DayModel {

    private String date;

    private String startTime;

    private String breakTime;

    public String getDate() {
	return date;
    }

    public String getStartTime() {
	return startTime;
    }

    public String getBreakTime() {
	return breakTime;
    }
}
