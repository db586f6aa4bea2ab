/*
 * Plain classes that Gson fills by matching JSON keys to field names. They form a three-level
 * tree: CityRoot holds provinces, each province holds citys, and each city holds districts. There
 * is no logic; callers walk the lists returned by the getters.
 */
package Model;

import java.util.List;

/** assets/city.json as Gson reads it: provinces, their cities, and the cities' districts. */
public class CityRoot {
    /**
     * Gson leaves this null when the JSON has no provinces key, so callers get null rather than an
     * empty list.
     */
    private List<Provinces> provinces;

    public List<Provinces> getProvinces() {
        return provinces;
    }

    public static class Provinces {
        private String name;
        /**
         * Field name citys must match the JSON key exactly for Gson to fill it.
         */
        private List<Citys> citys;

        public String getName() {
            return name;
        }

        public List<Citys> getCitys() {
            return citys;
        }
    }

    public static class Citys {
        private String name;
        private List<Districts> districts;

        public String getName() {
            return name;
        }

        public List<Districts> getDistricts() {
            return districts;
        }
    }

    public static class Districts {
        /**
         * Gson leaves an int at 0 when its key is missing, so a district without an id reads as id
         * 0.
         */
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
