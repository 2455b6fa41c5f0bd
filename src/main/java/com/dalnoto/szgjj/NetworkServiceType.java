/*
 * Request kinds; HttpRequestTask asks NetworkManager for each kind's URL path.
 */
package com.dalnoto.szgjj;

/** 网络服务类型 */
public enum NetworkServiceType {
	GJJNetWorkServiceType_None,
	GJJNetWorkServiceType_ImgCode, //请求图片验证码
	GJJNetWorkServiceType_QueryBalance,
	GJJNetWorkServiceType_XXX,
}
