/*
 * Public string fields for shared content: link, title, description and image address.
 */
package com.wt.wutang.main.entity.packages;

public class Share {
    public String shareUrl;
    public String title;
    public String description;
    public String imageUrl;
}
