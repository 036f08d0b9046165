package com.mm.michat.common.api;

/**
 * Builds file upload URLs for a host the caller passes in.
 */
public class FileApi {
    private static FileApi fileApi = new FileApi();
    private String MODULE = "/file";

    public static FileApi getInstance() {
        if (fileApi == null) {
            fileApi = new FileApi();
        }
        return fileApi;
    }

    public String UPLOAD(String url) {
        return HttpApi.BASE_URL_HEAD + url + MODULE + "/upload.php";
    }

    public String ASKPHOTO(String url) {
        return HttpApi.BASE_URL_HEAD + url + MODULE + "/askphoto.php";
    }
}
