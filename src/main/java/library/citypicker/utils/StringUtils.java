package library.citypicker.utils;

import java.util.List;

import library.citypicker.model.City;

public class StringUtils {

    /**
     * 提取真实位置信息
     *
     * @param defStr       未匹配到城市时返回的值
     * @param location     原始字符串
     * @param allCityNames 所有城市名
     * @return 提取后真实位置
     */
    public static String extractLocation(String defStr, String location, List<City> allCityNames) {

        // Only an exact, case-sensitive name match counts. With no match, or an empty list, defStr
        // is returned.
        for (City city : allCityNames) {
            if (location.equals(city.getName())) {
                return location;
            }
        }

        return defStr;
    }

}
