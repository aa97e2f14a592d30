// Stand-in for the face SDK's action-liveness progress (com.baidu.idl.face.platform.model.ActionLiveInfo); the screens here take it only as a parameter.
package com.baidu.idl.face.platform.model;

public class ActionLiveInfo {
}
