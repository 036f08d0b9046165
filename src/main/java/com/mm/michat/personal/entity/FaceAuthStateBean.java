package com.mm.michat.personal.entity;

/**
 * Reply of the face/real-person auth state query, read from the whole body: errno and content of
 * the envelope next to the state. status 1 or 3 means a result exists, 2 means it failed.
 */
public class FaceAuthStateBean {
    private int errno;
    private String content;
    private int status;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
