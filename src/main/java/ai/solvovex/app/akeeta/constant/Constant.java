/*
 * Fixed web addresses used by the app. In-app H5 pages are built by appending a route to H5_HOST.
 * The service agreement and law policy pages each come in Chinese and English forms and in test
 * and production variants, and the caller picks one.
 */
package ai.solvovex.app.akeeta.constant;

public interface Constant {

    /**
     * H5_HOST ends in '#', so every route appended to it lands in the URL fragment. The server
     * sees only the part before '#', and the page reads the route on the client.
     */
    String H5_HOST = "http://iot.vendor-a.example/h5/#";

    String H5_FEEDBACK_LIST = H5_HOST + "/feedback/list";
    String H5_FEEDBACK_SEND = H5_HOST + "/feedback/feedBackSend";
    String H5_REGISTER_PROTOCOL = H5_HOST + "/registProtocol";
    /**
     * H5_SHOW_PDF holds a %s placeholder and is meant for String.format, which puts the PDF
     * address after url=.
     */
    String H5_SHOW_PDF = H5_HOST + "/pdf?url=%s";
    String H5_MENU_LIST = H5_HOST + "/cloudRecipe/menuList";

    String MACRO_WEBSITE_ZH = "http://www.vendor-b.example";
    String MACRO_WEBSITE_EN = "https://www.vendor-c.example/";

    /**
     * The test and production pairs differ only in host, and the English pair adds an /en segment
     * to the path.
     */
    String URL_SERVICE_AGREEMENT_CN_TEST = "https://dev.partner-d.example/privacy/app/service_agreement.html";
    String URL_LAW_POLICY_CN_TEST = "https://dev.partner-d.example/privacy/app/law_policy.html";

    String URL_SERVICE_AGREEMENT_CN_PROD = "https://prod.partner-d.example/privacy/app/service_agreement.html";
    String URL_LAW_POLICY_CN_PROD = "https://prod.partner-d.example/privacy/app/law_policy.html";

    String URL_SERVICE_AGREEMENT_EN_PROD = "https://prod.partner-d.example/privacy/app/en/service_agreement.html";
    String URL_LAW_POLICY_EN_PROD = "https://prod.partner-d.example/privacy/app/en/law_policy.html";

    String URL_SERVICE_AGREEMENT_EN_TEST = "https://dev.partner-d.example/privacy/app/en/service_agreement.html";
    String URL_LAW_POLICY_EN_TEST = "https://dev.partner-d.example/privacy/app/en/law_policy.html";
}
