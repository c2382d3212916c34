package com.didi.tools.jvmti.libcoverage.compression;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.HashSet;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

/**
 * 覆盖率数据压缩编解码器
 * 提供 Deflate 压缩和 Java 序列化功能
 */
public class CoverageCodec {

    /**
     * 压缩字节数组（使用 Deflate 算法）
     * @param input 原始数据
     * @return 压缩后的数据
     * @throws IOException 压缩失败时抛出
     */
    public static byte[] compress(byte[] input) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DeflaterOutputStream dos = new DeflaterOutputStream(bos);
        dos.write(input);
        // Closing the deflater finishes the stream and writes the trailer; reading bos before this
        // would return truncated data.
        dos.close();
        return bos.toByteArray();
    }

    /**
     * 解压缩字节数组
     * @param compressed 压缩后的数据
     * @return 解压后的原始数据
     * @throws IOException 解压失败时抛出
     */
    public static byte[] decompress(byte[] compressed) throws IOException {
        // Expects zlib-wrapped Deflate as produced by compress; other input makes read throw an
        // IOException.
        ByteArrayInputStream bis = new ByteArrayInputStream(compressed);
        InflaterInputStream iis = new InflaterInputStream(bis);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        // Reads in 4 KB chunks until end of stream, so the output grows to the full inflated size
        // whatever the input ratio.
        while ((len = iis.read(buffer)) != -1) {
            bos.write(buffer, 0, len);
        }
        // Not reached if read throws, so the inflater is then left unclosed.
        iis.close();
        return bos.toByteArray();
    }

    /**
     * 将覆盖率数据序列化为字节数组
     * @param coveredClasses 覆盖的类集合
     * @return 序列化后的字节数组
     * @throws IOException 序列化失败时抛出
     */
    public static byte[] serialize(HashSet<String> coveredClasses) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(bos);
        // Uses Java serialization, so the reader needs a compatible HashSet and String; an empty
        // set still yields a non-empty stream header.
        oos.writeObject(coveredClasses);
        oos.flush();
        return bos.toByteArray();
    }

    /**
     * 将覆盖率数据序列化为 Base64 字符串
     * @param coveredClasses 覆盖的类集合
     * @return Base64 编码的字符串
     * @throws IOException 序列化失败时抛出
     */
    public static String serializeToBase64(HashSet<String> coveredClasses) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(bos);
        oos.writeObject(coveredClasses);
        oos.flush();
        // Same bytes as serialize produces, uncompressed.
        byte[] data = bos.toByteArray();
        // NO_WRAP keeps the result on one line with no line breaks.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
