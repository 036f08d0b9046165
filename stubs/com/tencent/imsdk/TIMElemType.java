// Stand-in for the Tencent IM SDK (com.tencent.imsdk): kind of message element.
package com.tencent.imsdk;

public enum TIMElemType {
    Text, Face, Image, Sound, Video, File, Custom
}
