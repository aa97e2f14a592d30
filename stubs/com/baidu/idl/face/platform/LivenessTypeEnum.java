// Stand-in for the face SDK's action-liveness types (com.baidu.idl.face.platform.LivenessTypeEnum); the screens here take it only as a parameter.
package com.baidu.idl.face.platform;

public enum LivenessTypeEnum {
}
