package nl.synoza.android.imsakiye.model;

import java.util.ArrayList;

/**
 * Root of the bundled prayer times: one entry per city, in file order.
 */
public class Imsakiye {

    private ArrayList<CityModel> cityList;

    public ArrayList<CityModel> getCityList() {
	return cityList;
    }
}
