package com.solraria.model;

/**
 * Item type of the organ banner listener (OrganDetailsBannerPagerAdapterListener); carries no
 * data.
 */
public class OrganGoodsImage {
}
