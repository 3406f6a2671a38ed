package com.wt.wutang.main.entity;

import java.io.Serializable;

/**
 * A banner of the banner list; the parsers read no field of it.
 */
public class BannerEntity implements Serializable {
}
