/*
 * A plain bean shaped for JSON binding: the getters, setters and two static nested classes mirror
 * the nesting, so a parser can fill data.forecast as a list. Every value, including the
 * temperatures, is kept as a string.
 */
package com.beldelin.www.utils.BeanGl;

import java.util.List;

// 天气: {"data": {"forecast": [{"low", "high", "type"}]}}
public class GlWeathers {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * The nested classes are static, so a parser can create them without an outer instance.
     */
    public static class Data {
        private List<Forecast> forecast;

        public List<Forecast> getForecast() {
            return forecast;
        }

        public void setForecast(List<Forecast> forecast) {
            this.forecast = forecast;
        }
    }

    public static class Forecast {
        private String low;
        private String high;
        private String type;

        public String getLow() {
            return low;
        }

        public void setLow(String low) {
            this.low = low;
        }

        public String getHigh() {
            return high;
        }

        public void setHigh(String high) {
            this.high = high;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
