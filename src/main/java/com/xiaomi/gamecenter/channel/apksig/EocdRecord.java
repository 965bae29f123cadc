/*
 * A generic pair of two final fields. getBuffer and getOffset are aliases for getFirst and
 * getSecond, and of and create build the same object, so either naming may be used.
 */
package com.xiaomi.gamecenter.channel.apksig;

/**
 * 一对值：记录内容（通常是 ByteBuffer）与它在文件中的偏移
 */
public class EocdRecord<A, B> {

    /**
     * Neither value is checked, so either may be null.
     */
    private final A first;
    private final B second;

    public EocdRecord(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public static <A, B> EocdRecord<A, B> of(A first, B second) {
        return new EocdRecord<A, B>(first, second);
    }

    public static <A, B> EocdRecord<A, B> create(A first, B second) {
        return of(first, second);
    }

    public A getFirst() {
        return first;
    }

    public B getSecond() {
        return second;
    }

    public A getBuffer() {
        return first;
    }

    public B getOffset() {
        return second;
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
