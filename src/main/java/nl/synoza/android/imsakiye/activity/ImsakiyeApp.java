/*
 * Keeps the timetable, loaded once from the bundled json/ramadan.json asset, and serves city names
 * and per-city data from it by list position.
 */
package nl.synoza.android.imsakiye.activity;

import android.app.Application;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import nl.synoza.android.imsakiye.model.CityModel;
import nl.synoza.android.imsakiye.model.Imsakiye;
import nl.synoza.android.imsakiye.util.JsonUtils;

public class ImsakiyeApp extends Application {

    private Imsakiye imsakiye;

    /**
     * Parses only on the first call, and both getters need it to have run.
     */
    public void ReadJsonFile() {
	if (imsakiye == null) {
	    imsakiye = JsonUtils
		    .fromJson(loadJSONFromAsset(), Imsakiye.class);
	}
    }

    public CityModel getDayList(int i) {
	return imsakiye.getCityList().get(i);
    }

    public ArrayList<String> getCityList() {
	ArrayList<String> list = new ArrayList<String>();
	CityModel city;
	// Names keep their list order, so a name's position is the index that getDayList expects.
	for (int i = 0; i < imsakiye.getCityList().size(); i++) {
	    city = imsakiye.getCityList().get(i);
	    list.add(city.getCity());
	}
	return list;
    }

    public String loadJSONFromAsset() {
	String json = null;
	try {
	    InputStream is = getAssets().open("json/ramadan.json");
	    // Reads the whole asset into one buffer sized by available(); on an IOException it returns
	    // null.
	    byte[] buffer = new byte[is.available()];
	    is.read(buffer);
	    is.close();
	    json = new String(buffer, "UTF-8");
	} catch (IOException ex) {
	    ex.printStackTrace();
	    return null;
	}
	return json;
    }

}
