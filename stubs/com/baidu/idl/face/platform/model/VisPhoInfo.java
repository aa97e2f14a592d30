// Stand-in for the face SDK's kept image (com.baidu.idl.face.platform.model.VisPhoInfo).
package com.baidu.idl.face.platform.model;

public class VisPhoInfo {

    private final String base64;

    public VisPhoInfo(String base64) {
        this.base64 = base64;
    }

    /** The image, base64 encoded. */
    public String getBase64() {
        return base64;
    }
}
