package com.pellaro.dclist;

/**
 * Reply of apirequest/promo/applyCoupon.
 */
public class MessageResponse {
}
