/*
 * Defines string keys for terminology entries as constants on an interface, so every field is
 * implicitly public, static and final and is shared by any class that references or implements it.
 * Most values repeat one uppercase token twice around an underscore, as in "STORE_STORE"; a few,
 * such as APP_NAME and HOME_DELIVERY, just equal their own field name.
 */
package com.mivalio.appdata;

public interface TerminologyStrings {

    /**
     * These are compile-time constants, so their values are copied into the classes that use them,
     * and changing one means recompiling those classes too.
     */
    String QUANTITY = "QUANTITY_QUANTITY";
    String STORE = "STORE_STORE";
    String CUSTOMER = "CUSTOMER_CUSTOMER";
    String AGENT = "AGENT_AGENT";
    String PAYMENT = "PAYMENT_PAYMENT";
    String STORES = "STORES_STORES";
    String PRODUCTS = "PRODUCTS_PRODUCTS";
    String ORDERS = "ORDERS_ORDERS";
    String PRODUCT = "PRODUCT_PRODUCT";
    String ORDER = "ORDER_ORDER";
    String APP_NAME = "APP_NAME";
    String ITEM = "ITEM_ITEM";
    String ITEMS = "ITEMS_ITEMS";
    String AMOUNT = "AMOUNT_AMOUNT";
    String MERCHANT = "MERCHANT_MERCHANT";
    String SELFPICKUP_SELFPICKUP = "SELFPICKUP_SELFPICKUP";
    String NAME = "NAME_NAME";
    String CHECKOUT = "CHECKOUT_CHECKOUT";
    String HOME_DELIVERY = "HOME_DELIVERY";
    String ADDRESS = "ADDRESS_ADDRESS";
    String REDEEM = "REDEEM_REDEEM";
    String WALLET = "WALLET_WALLET";
    String LOYALTY_POINTS = "LOYALTYPOINTS_LOYALTYPOINTS";
    String TIP = "TIP_TIP";
    String DATE = "DATE_DATE";
    String MERCHANTS = "MERCHANTS_MERCHANTS";
    String TERMINOLOGY = "TERMINOLOGY_TERMINOLOGY";
    String START__TEXT = "STARTTEXT_STARTTEXT";
    String PICKUP = "PICKUP_PICKUP";
    String NOTIFICATION = "NOTIFICATIONS_NOTIFICATIONS";
    String CART = "CART_CART";
    String GIFT_CARD = "GIFTCARD_GIFTCARD";
    String DELIVERY = "DELIVERY_DELIVERY";
    String BUY = "BUY_BUY";
    String PROJECTS = "PROJECTS_PROJECTS";
    String LANDMARK = "LANDMARK_LANDMARK";
    String TAKE_AWAY = "TAKE_AWAY";
    String PICKUP_AND_DROP = "PICKUP_AND_DROP";
    String START_TIME = "STARTTIME_STARTTIME";
    String END_TIME = "ENDTIME_ENDTIME";
    String UNIT_TYPE = "UNITTYPE_UNITTYPE";
    String CUSTOM_ORDER = "CUSTOMORDER_CUSTOMORDER";
    String SURGE = "SURGE_SURGE";
    String SURGE_MSG = "SURGE_MSG";
    String COUNT_COUNT = "COUNT_COUNT";
    String YOUR_ORDER_DESCRIPTION = "YOUR_ORDER_DESCRIPTION_YOUR_ORDER_DESCRIPTION";
    String CURRENCY_CURRENCY = "CURRENCY_CURRENCY";

    /**
     * String comparison and hash lookup are case-sensitive, so "starttext_starttext" is a
     * different key from START__TEXT's "STARTTEXT_STARTTEXT".
     */
    String START__TIME_SMALL = "starttime_start";
    String START__TEXT_SMALL = "starttext_starttext";

}
