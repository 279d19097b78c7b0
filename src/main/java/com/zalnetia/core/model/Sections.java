package com.zalnetia.core.model;

/**
 * Content sections by their server id. A screen shows the coupons of its section.
 */
public enum Sections {
    Coupons(1L),
    Offers(2L),
    Points(3L),
    Loyalty(4L),
    Activities(5L),
    Rewards(6L),
    Information(7L),
    FAQ(8L),
    ReferAFriend(9L),
    ContactUs(10L),
    CoffeeReview(11L),
    Wash(12L),
    HowToNavigateTheApp(13L);

    private final long number;

    Sections(long number) {
        this.number = number;
    }

    public long getNumber() {
        return number;
    }
}
