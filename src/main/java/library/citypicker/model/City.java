/*
 * Holds one city's name, province and server address, fixed at construction; only the name and the
 * server can be read back.
 */
package library.citypicker.model;

/**
 * 城市：名称、所属省份和该地区的服务器地址
 */
public class City {

    private String name;
    private String province;
    private String server;

    public City(String name, String province, String server) {
        this.name = name;
        this.province = province;
        this.server = server;
    }

    public String getName() {
        return name;
    }

    public String getServer() {
        return server;
    }
}
