/*
 * Holds the app key, the English app name, and the RSA public key used for encryption, with the
 * algorithm named as "RSA".
 */
package com.talveno.doctor.constant;

public interface HttpConstant {
    /**
     * AppKey，可自行设计
     */
    String APPKEY = "YOUR_APP_KEY";
    /**
     * English identifier of the app, kept apart from APPKEY.
     */
    String APPEngName = "lghsm365";
    /**
     * Names the algorithm that RSA_PUBLICE is meant for when a key is built from it.
     */
    String ALGORITHM = "RSA";

    /**
     * RSA公钥
     */
    String RSA_PUBLICE ="MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC3LlLQIQMYCicNCKqP0AK8jIpt\n" +
            "ZpAZlr8SqNTDXBC0vGYQJuxytyuJZkQouvxqS4JQ1qcl7jsty1rwpB2olxt+w+Qt\n" +
            "SOF1o0NV7yHmDCIpGBLgVpbfdQXtZOaFUnHKe8Ls45jucMCAlk7c3Yf9fEvuCxoC\n" +
            "OgDZqpCd20nf9OQ6swIDAQAB";

}
