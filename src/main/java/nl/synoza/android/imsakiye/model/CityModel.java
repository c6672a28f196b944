package nl.synoza.android.imsakiye.model;

import java.util.ArrayList;

/**
 * A city and its days. Also saved as JSON under "month" in LocationPrefs.
 */
public class CityModel {

    private String city;

    private ArrayList<DayModel> days;

    public String getCity() {
	return city;
    }

    public ArrayList<DayModel> getDays() {
	return days;
    }
}
