/*
 * Holds one POST request for DHttp: the URL, string form fields, files to upload, the Gson type
 * for the reply and a request code that is passed back to the callbacks. The maps start empty and
 * are handed out by reference, so DHttp adds its common fields straight into them.
 */
package library.http;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class RequestParam {
    private String url;// 请求地址
    private Map<String, String> postBody = new HashMap<String, String>();// 请求参数
    private Map<String, File> postFiles = new HashMap<String, File>();// 请求文件

    /**
     * When left null, getResultType falls back to the raw HttpResult type.
     */
    private Type resultType = null;
    private int reqCode = 0;
    /**
     * Defaults to true, so DHttp prefixes the base URL unless the caller sets this to false for a
     * full address.
     */
    private boolean needBaseUrl=true;//是否需要基础地址

    public boolean isNeedBaseUrl() {
        return needBaseUrl;
    }

    public void setNeedBaseUrl(boolean needBaseUrl) {
        this.needBaseUrl = needBaseUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Map<String, String> getPostBody() {
        return postBody;
    }

    public void setPostBody(Map<String, String> postBody) {
        this.postBody = postBody;
    }

    public Type getResultType() {
        if (null == resultType)
            return new TypeToken<HttpResult>() {
            }.getType();
        return resultType;
    }

    public Map<String, File> getPostFiles() {
        return postFiles;
    }

    public void setPostFiles(Map<String, File> postFiles) {
        this.postFiles = postFiles;
    }


    public void setResultType(Type resultType) {
        this.resultType = resultType;
    }

    public int getReqCode() {
        return reqCode;
    }

    public void setReqCode(int reqCode) {
        this.reqCode = reqCode;
    }
}
