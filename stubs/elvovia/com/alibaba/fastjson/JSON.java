/*
 * The relocated fastjson class that the SDK imports: it hands on to the served
 * com.alibaba:fastjson.
 */
package elvovia.com.alibaba.fastjson;

import java.util.List;

public class JSON {
    public static <T> List<T> parseArray(String text, Class<T> clazz) {
        return com.alibaba.fastjson.JSON.parseArray(text, clazz);
    }

    public static String toJSONString(Object object) {
        return com.alibaba.fastjson.JSON.toJSONString(object);
    }
}
