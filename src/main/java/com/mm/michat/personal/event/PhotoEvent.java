package com.mm.michat.personal.event;

/**
 * Events about the own photo wall, posted after a photo was added or deleted.
 */
public class PhotoEvent {

    /** A photo was added to the own wall. */
    public static class addPhotoEvent {
        private final String photoid;

        public addPhotoEvent(String photoid) {
            this.photoid = photoid;
        }

        public String getPhotoid() {
            return photoid;
        }
    }

    /** Photos (ids comma-joined) were deleted from the own wall. */
    public static class deletePhotoEvent {
        private final String ids;

        public deletePhotoEvent(String ids) {
            this.ids = ids;
        }

        public String getIds() {
            return ids;
        }
    }
}
