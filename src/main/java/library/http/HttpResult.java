package library.http;

/**
 * 服务器返回数据 {errcode, msg, info, show_msg}
 *
 * @param <T> info 的类型
 */
public class HttpResult<T> {
    /**
     * "0" 成功, "99" 登录失效
     */
    private String errcode;
    private String msg;
    private T info;
    /**
     * 为 "1" 时无论成功失败都提示 msg
     */
    public String show_msg;

    public String getErrcode() {
        return errcode;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getInfo() {
        return info;
    }

    public void setInfo(T info) {
        this.info = info;
    }
}
