/*
 * Supplies PlanetView items to the PlanetAdapter base, one per entry in a list of ball beans held
 * by reference from the constructor. The base gets the item count from getCount, builds each item
 * with getView and reads a per-position rank from getPopularity. getCount reads the list size on
 * every call, so later changes to the caller's list show up there, and the list must not be null.
 */
package com.solraria.OverseasSpecial.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.solraria.OverseasSpecial.model.OverseasSpecialInfo;
import com.solraria.soulplanet.adapter.PlanetAdapter;
import com.solraria.soulplanet.utils.SizeUtils;
import com.solraria.soulplanet.view.PlanetView;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Random;

public class BallDataAdapter<T> extends PlanetAdapter {

    public List<OverseasSpecialInfo.BallDataBean> list;
    public Context context;
    public Activity activity;

    public BallDataAdapter(Context context, Activity activity, List<OverseasSpecialInfo.BallDataBean> list) {
        this.context = context;
        this.activity = activity;
        this.list = list;

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public View getView(Context context, final int position, ViewGroup collection) {
        PlanetView ball = new PlanetView(context);


        // Prefixing an empty string turns a null title into the text "null" rather than failing.
        ball.setSign("" + list.get(position).getTitle());


        int m = position % 2;

        if (position % 12 != 0 && position % 20 != 0 && position % 33 != 0) {
            int n = position % 18;
        }
        // The top byte of 0x00ffffff, which is the alpha byte in Android's ARGB colour ints, is
        // zero; the match colour below uses the same value.
        ball.setStarColor(0x00ffffff);


        ball.setHasShadow(false);
        ball.setMatch("", "");
        ball.setMatchColor(0x00ffffff);
        // The sizes are given in dp and converted to pixels for this context, so every item gets
        // the same 50 by 85 dp box with 20 dp of top padding.
        int sizew = SizeUtils.dp2px(context, 50);
        int sizeh = SizeUtils.dp2px(context, 85);
        int paddingt = SizeUtils.dp2px(context, 20);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(sizew, sizeh);
        ball.setPadding(0, paddingt, 0, 0);
        ball.setLayoutParams(layoutParams);

        return ball;
    }

    @Override
    public int getPopularity(int position) {
        // The rank cycles from 0 to 9 with the position and uses nothing from the list; for
        // example, position 23 gives 3 and position 30 gives 0.
        return (position) % 10;
    }

    @Override
    public void onThemeColorChanged(View view, int themeColor) {
    }

    @Override
    public Object getItem(int position) {
        return null;
    }


    private String getRandomNick() {
        // 随机决定昵称的汉字个数
        int number = new Random().nextInt(12) + 1;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < number; i++) {
            sb.append(getRandomSingleCharacter());
        }
        return sb.toString();
    }
    private String getRandomSingleCharacter() {
        Random random = new Random();
        // 随机取区码和位码，加160得到GBK编码字节
        int area, position; // 区位
        area = Math.abs(random.nextInt(39)) + 16;
        position = Math.abs(random.nextInt(93)) + 1;
        byte[] bytes = new byte[]{Integer.valueOf(area + 160).byteValue(),
                Integer.valueOf(position + 160).byteValue()};
        // 将字节编码变成汉字
        String zn = "";
        try {
            zn = new String(bytes, "GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return zn;
    }
}
