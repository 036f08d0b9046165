package com.mm.michat.common.api;

/**
 * Builds photo album URLs for a host the caller passes in (same paths as HttpApi.Photo).
 */
public class PhotoApi {
    private static PhotoApi photoApi = new PhotoApi();
    private String MODULE = "/photo";

    public static PhotoApi getInstance() {
        if (photoApi == null) {
            photoApi = new PhotoApi();
        }
        return photoApi;
    }

    public String ADD_PHOTO(String url) {
        return HttpApi.BASE_URL_HEAD + url + MODULE + "/add_photo.php";
    }

    public String GET_PHOTOLIST(String url) {
        return HttpApi.BASE_URL_HEAD + url + MODULE + "/get_photo_list.php";
    }

    public String EVALUATION_PHOTO(String url) {
        return HttpApi.BASE_URL_HEAD + url + MODULE + "/evaluation_photo.php";//点赞
    }

    public String DELETE_PHOTO(String url) {
        return HttpApi.BASE_URL_HEAD + url + MODULE + "/delete_photo.php";
    }

    public String UNLOCK_PHOTO(String url) {
        return HttpApi.BASE_URL_HEAD + url + MODULE + "/unlock_photo.php";//解锁照片
    }

    public String COVER_PHOTO(String url) {
        return HttpApi.BASE_URL_HEAD + url + MODULE + "/cover_photo.php";
    }
}
