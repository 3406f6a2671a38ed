/*
 * Turns links tapped inside in-app web pages into native screens. parseUrl keeps the text after
 * the first '#', tests it against a fixed list of '#keyword' markers in order, and passes the
 * comma-separated string to one private handler. That handler reads its fields, builds an Intent
 * with extras and starts an activity from the stored Context. openBrowser and call serve plain web
 * and phone links on their own, and parseNewUrl does nothing.
 */
package com.wt.wutang.main.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.wt.wutang.huanxinhelper.chat.ui.LoginActivity;
import com.wt.wutang.main.entity.SFGymEntity;
import com.wt.wutang.main.ui.gym.GymOnMapActivity;
import com.wt.wutang.main.ui.home.GymDetailActivity;
import com.wt.wutang.main.ui.home.PackageDetailActivity;
import com.wt.wutang.main.ui.home.view.banner.BannerListActivity;
import com.wt.wutang.main.ui.lesson.SugarOnMapActivity;
import com.wt.wutang.main.ui.mine.order.PackagePayActivity;
import com.wt.wutang.main.widget.CallDialog;

public class H5parseUtil {

    /**
     * Every intent in this class starts from this context, and the call dialog is built with it
     * too.
     */
    private Context context;

    public H5parseUtil(Context context) {
        this.context = context;
    }

    public void parseNewUrl(String url) {
    }

    public void openBrowser(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    public void call(String url) {
        // Drops the first four characters, so "tel:123456" gives "123456"; a url shorter than four
        // characters throws.
        final String phone = url.substring(4, url.length());
        new CallDialog.Builder().setContext(context).setContent("拨打电话: " + phone).setListener(new CallDialog.Listener() {
            @Override
            public void submit() {
                // ACTION_CALL dials straight away and needs the CALL_PHONE permission; this runs
                // only once the user confirms the dialog.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                context.startActivity(intent);

            }

            @Override
            public void cancel() {

            }
        }).create().show();
    }

    public void parseUrl(String url) {
        // Everything after the first '#' survives, re-prefixed with '#': "page#book,x,42" becomes
        // "#book,x,42", "page#banner#package,7" "#banner#package,7". A url without '#' is tested
        // unchanged.
        String[] p = url.split("#", 2);
        if (p.length >= 2) {
            url = p[1];
            url = "#" + url;
        }
        // Matching uses contains, not startsWith, and is case-sensitive, so the first marker in
        // this order that appears anywhere wins; a url matching none is ignored.
        if (url.indexOf("#banner#package,") > -1) {
            //购买banner上的套餐
            buyBannerPackage(url);
        } else if (url.indexOf("#packageDetail,") > -1) {
            //套餐详情
            goToPackageDetail(url);
        } else if (url.indexOf("#map") > -1) {
            //糖果地图
            selfMap();

        } else if (url.indexOf("#banner,") > -1) {
            //banner
            goToBanner(url);
        } else if (url.indexOf("#gymDetail,") > -1) {
            //健身馆详情
            goToGym(url);
        } else if (url.indexOf("#book,") > -1) {
            //购买套餐
            buyPackage(url);
        } else if (url.indexOf("#gymMap,") > -1) {
            //地图
            gymMap(url);
        } else if(url.indexOf("#help")>-1){
            goToHelp();
        }

    }

    private void goToHelp(){
        Intent intent=new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }


    /**
     * Expects "...package,<id>" and sends field 1 as an Integer extra "package_id"; without a comma
     * nothing starts, and a non-numeric id throws.
     */
    private void buyBannerPackage(String url) {
        Intent intent = new Intent(context, PackagePayActivity.class);
        String[] splitUrl = url.split(",");
        if (splitUrl.length >= 2) {
            intent.putExtra("package_id", Integer.valueOf(splitUrl[1]));
            context.startActivity(intent);
        }
    }

    /**
     * Expects "#gymMap,lat,lng,address,logo,name". Fewer than six fields do nothing, and a
     * non-numeric lat or lng throws NumberFormatException.
     */
    private void gymMap(String url) {
        String[] param = url.split(",");
        SFGymEntity gym = new SFGymEntity();
        if (param.length >= 6) {
            gym.setLat(Double.valueOf(param[1]));
            gym.setLng(Double.valueOf(param[2]));
            gym.setAddress(AppUtils.decodeUTF8(param[3]));
            gym.setLogo(param[4]);
            gym.setName(AppUtils.decodeUTF8(param[5]));

            Intent intent = new Intent(context, GymOnMapActivity.class);
            Bundle bundle = new Bundle();
            // The gym is wrapped in a Bundle stored under the extra "gym", so the receiver reads
            // that bundle first, then the serializable inside it.
            bundle.putSerializable("gym", gym);
            intent.putExtra("gym", bundle);
            context.startActivity(intent);
        }
    }

    private void buyPackage(String url) {
        // Users who are not logged in get a toast and never reach the payment screen.
        if (!AppUtils.isLoginbyToken(context)) {
            ToastUtils.show(context, "请登录之后购买");
        } else {
            Intent intent = new Intent(context, PackagePayActivity.class);
            String[] splitUrl = url.split(",");
            // Unlike buyBannerPackage, the id here is field 2; it is sent as an Integer:
            // "#book,x,42" passes 42. A non-numeric id throws.
            if (splitUrl.length > 2) {
                intent.putExtra("package_id", Integer.valueOf(splitUrl[2]));
                context.startActivity(intent);
            }
        }
    }

    private void goToGym(String url) {
        Intent intent = new Intent(context, GymDetailActivity.class);
        String[] splitUrl = url.split(",");
        // Expects "#gymDetail,<id>"; field 1 goes as the String extra "gymID".
        if (splitUrl.length >= 2) {
            intent.putExtra("gymID", splitUrl[1]);
            context.startActivity(intent);
        }
    }

    private void selfMap() {
        Intent intent = new Intent(context, SugarOnMapActivity.class);
        context.startActivity(intent);
    }


    private void goToPackageDetail(String url) {
        Intent intent = new Intent(context, PackageDetailActivity.class);
        String[] splitUrl = url.split(",");
        if (splitUrl.length >= 2) {
            intent.putExtra("packageID", splitUrl[1]);
            // The extra "readonly" is always added for this route.
            intent.putExtra("readonly", "readonly");
            context.startActivity(intent);
        }
    }


    private void goToBanner(String url) {
        // Field 1 picks the target. "0" opens a gym and "1" a package, both with the id from field
        // 3, so "#banner,1,x,77" opens package 77. "2" opens a banner page and needs seven fields:
        // page url, share url, share image, then the title and description, both passed through
        // AppUtils.decodeUTF8. Any other value, or fewer than four fields, does nothing.
        String[] splitUrl = url.split(",");
        if (splitUrl.length >= 4) {
            if (splitUrl[1].equals("0")) {
                //健身馆
                Intent intent = new Intent(context, GymDetailActivity.class);
                if (splitUrl.length >= 4) {
                    intent.putExtra("gymID", splitUrl[3]);
                    context.startActivity(intent);
                }
            } else if (splitUrl[1].equals("1")) {
                //套餐
                Intent intent = new Intent(context, PackageDetailActivity.class);
                if (splitUrl.length >= 4) {
                    intent.putExtra("packageID", splitUrl[3]);
                    context.startActivity(intent);
                }
            } else if (splitUrl[1].equals("2")) {
                //广告
                if (splitUrl.length >= 7) {
                    Intent intent = new Intent(context, BannerListActivity.class);
                    intent.putExtra("url", splitUrl[2]);
                    intent.putExtra("shareUrl", splitUrl[3]);
                    intent.putExtra("shareImage", splitUrl[4]);
                    intent.putExtra("shareTitle", AppUtils.decodeUTF8(splitUrl[5]));
                    intent.putExtra("shareDescription", AppUtils.decodeUTF8(splitUrl[6]));
                    context.startActivity(intent);
                }
            }
        }
    }

}
