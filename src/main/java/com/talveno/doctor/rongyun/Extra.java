/*
 * Plain data holder of public string fields plus a nested CustomData block. Only CustomData
 * implements Serializable, so it alone can be passed as a Serializable Intent or Bundle extra.
 */
package com.talveno.doctor.rongyun;

import java.io.Serializable;

public class Extra {
    public String messagetype;
    public String revisit;
    public String content;
    public CustomData customData;
    public String nickname;

    public static class CustomData implements Serializable {
        public String messagetype;
        public String title;
        public String content;
        public String pushtype;
        public String messagekey;
        public String picurl;
    }
}
