package com.zalvonia.constants;

/**
 * Fixed lists: the portal's section pages and the product form's choices.
 */
public class Constants {

    // product sections, by ProductDetailActivity's section index; page + "?id=" + id
    public static final String[] productPagePaths = {
            "/m/proinfo/proinfo.html",
            "/m/product/technical.html",
            "/m/product/feature.html",
            "/m/product/productProject.html",
            "/m/product/exhibition.html",
            "/m/product/contact.html",
            "/m/product/price.html",
            "/m/product/feedback.html"};

    // company sections, by CompanyDetailActivity's section index 0-6; path + id + ".html"
    public static final String[] organizationPagePaths = {
            "/m/organization/organInfo/",
            "/m/organization/honor/",
            "/m/organization/news/",
            "/m/organization/products/",
            "/m/organization/cases/",
            "/m/organization/showroom/",
            "/m/organization/contact/"};

    // exhibition sections, by ExDetailActivity's tab index; page + "?id=" + id
    public static final String[] exhibitionPagePaths = {
            "/m/exhibition/exhIntro.html",
            "/m/exhibition/exhGuide.html",
            "/m/exhibition/exhCost.html",
            "/m/exhibition/exhMeeting.html",
            "/m/exhibition/exhRelateExh.html"};

    // after-sales service choices
    public static final String[] afterSalePeriods = {"一年", "两年", "三年", "五年", "终身"};

    // product kinds: the entries of the product form's kind spinner
    public static final String[] productKinds = {"新产品", "新技术", "新工艺", "新材料"};
}
