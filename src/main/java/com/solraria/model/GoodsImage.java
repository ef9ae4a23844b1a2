package com.solraria.model;

/**
 * Item type of the project banner listener (BannerPagerAdapterListener); carries no data.
 */
public class GoodsImage {
}
