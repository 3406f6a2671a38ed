/*
 * Empty interface that declares no endpoints and no other members.
 */
package com.wt.wutang.main.http.RetrofitInterface;

public interface UpdatePwdInterface {
}
