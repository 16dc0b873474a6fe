/*
 * Checks a signed JSON config. parseConfig reads the body into a signature string and a data map.
 * getSignString builds a canonical string from the map by sorting the keys, and verifySignature
 * checks that string against the signature using the RSA certificate from the "cert.pem" file.
 * verifySignature calls the other two steps itself, so a caller only needs to parse and then
 * verify.
 */
package com.gardevex.yipaijihe.new_ui.util;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardevex.yipaijihe.utils.GetJsonDataUtil;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

public final class Program {

    public static class Config {
        public String signature;
        public HashMap<String, Object> data;
    }

    /**
     * Strips the PEM header, footer and line separators, leaving only the Base64 body. It decodes
     * that body and builds an X.509 certificate from the bytes.
     */
    private static X509Certificate getCertificate(Context context) throws Exception {
        String pem_file =  new GetJsonDataUtil().getJson(context, "cert.pem");
        // pem_content 为Base64编码后的证书 在这里使用时去掉了PEM编码中的前缀和后缀
        String pem_content = pem_file.replace("-----BEGIN CERTIFICATE-----", "").replaceAll(System.lineSeparator(), "").replace("-----END CERTIFICATE-----", "");

        Log.e("验证sign", pem_file);
        Log.e("验证sign", pem_content);

        byte[] content = Base64.decode(pem_content, Base64.DEFAULT);
        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
        InputStream In = new ByteArrayInputStream(content);
        X509Certificate certificate = (X509Certificate) certificateFactory.generateCertificate(In);

        return certificate;
    }

    /**
     * Gson fills data with its default types, so JSON numbers arrive as Double. This is why
     * getSignString has a special case for Double values.
     */
    public static Config parseConfig(String body) {
        // 读取 config
        Type type = new TypeToken<Program.Config>() {
        }.getType();
        Gson gson = new Gson();
        Program.Config config = gson.fromJson(body, type);
        return config;
    }

    /**
     * Builds "key=value" pairs joined by "&" with the keys in sorted order, so the result does not
     * depend on the map's iteration order. For example, {b:2.0, a:"x"} gives "a=x&b=2".
     */
    public static String getSignString(Config config) {
        HashMap<String, Object> data = config.data;
        Set<String> keySet = data.keySet();
        // json键排序
        SortedSet<String> sortedSet = new TreeSet<String>(keySet);
        // 拼装签名原串
        StringBuilder signBasestring = new StringBuilder();
        for (String key : sortedSet) {
            if (signBasestring.length() > 0) {
                signBasestring.append("&");
            }
            signBasestring.append(key);
            signBasestring.append("=");
            // Double values are truncated to int so that whole numbers print without ".0". A
            // fractional value such as 2.7 becomes 2. A null value throws a NullPointerException
            // at getClass.
            if (data.get(key).getClass().equals(Double.class)) {
                signBasestring.append((int)(double)data.get(key));
            } else {
                signBasestring.append(data.get(key));
            }
        }
        return signBasestring.toString();
    }

    /**
     * Verifies SHA1withRSA over the UTF-8 bytes of the canonical string, with the Base64-decoded
     * signature field. Any failure to load the certificate or decode the signature is thrown to
     * the caller.
     */
    public static boolean verifySignature(Config config, Context context) throws Exception {
        String signBasestring = getSignString(config);

        X509Certificate certificate = getCertificate(context);
        Signature signature1 = Signature.getInstance("SHA1WithRSA");
        signature1.initVerify(certificate);
        signature1.update(signBasestring.getBytes(StandardCharsets.UTF_8));
        return signature1.verify(Base64.decode(config.signature, Base64.DEFAULT));
    }
}
