/*
 * Two ways to pick a given number of distinct random LimitTimeBuyBean items from a list, returned
 * in pick order.
 */
package com.solraria.utils;

import com.solraria.model.ShopexHomeInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RandomUtils {
    public static List<ShopexHomeInfo.AdvBean.LimitTimeBuyBean> randomTopic(List<ShopexHomeInfo.AdvBean.LimitTimeBuyBean> total, int len) {
        int[] indexs = new int[len];
        //获取不重复的随机的 index的数组
        int[] temp = new int[total.size()];
        int size = total.size();
        for (int i = 0; i < len; i++) {
            int rand = (int) (Math.random() * size);
            int num = -1;
            // Takes the rand-th slot not yet marked -1; because of &&, ++num runs only for
            // unmarked slots. E.g. with 3 items, rand 1 takes slot 1; next round size is 2, and
            // rand 1 skips slot 1 and takes slot 2.
            for (int k = 0; k < temp.length; k++) {
                //只能查找没有访问过的
                if (temp[k] != -1 && ++num == rand) {
                    temp[k] = -1;
                    indexs[i] = k;
                }

            }
            // One slot fewer remains unmarked each round, so rand stays within the remaining
            // count.
            size--;

        }
        List<ShopexHomeInfo.AdvBean.LimitTimeBuyBean> newArry = new ArrayList<ShopexHomeInfo.AdvBean.LimitTimeBuyBean>();

        for (int i = 0; i < len; i++) {
            newArry.add(total.get(indexs[i]));
        }
        return newArry;
    }


    public static List<ShopexHomeInfo.AdvBean.LimitTimeBuyBean> getRandomList(List<ShopexHomeInfo.AdvBean.LimitTimeBuyBean> list, int count) {
        // A list shorter than count comes back as the same object, unpicked.
        if (list.size() < count)
            return list;
        Random random = new Random();
        List<Object> usedIndexes = new ArrayList();
        ArrayList result = new ArrayList();
        for (int i = 0; ; i++) {
            if (i >= count)
                return result;
            int j = random.nextInt(list.size());
            if (!usedIndexes.contains(Integer.valueOf(j))) {
                usedIndexes.add(Integer.valueOf(j));
                result.add(list.get(j));
            } else {
                // A repeated index undoes this round, so drawing continues until count distinct
                // indexes are found.
                i--;
            }
        }
    }
}
