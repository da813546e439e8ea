/*
 * Integer codes for the three location states: locating, failed and succeeded.
 */
package library.citypicker.model;

public class LocateState {

    /**
     * 定位中
     */
    public static final int LOCATING = 111;

    /**
     * 定位失败
     */
    public static final int FAILED = 666;

    /**
     * 定位成功
     */
    public static final int SUCCESS = 888;



}
