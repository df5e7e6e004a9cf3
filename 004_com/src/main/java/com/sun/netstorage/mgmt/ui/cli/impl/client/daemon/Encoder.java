package com.sun.netstorage.mgmt.ui.cli.impl.client.daemon;

public class Encoder {
    /**
     *  Decodes the input bytes by XOR-ing them with the token
     */
    public static String decode(byte[] input, byte[] token) {
        byte[] output = new byte[input.length];
        int j;
        for(int i=0; i < input.length; i++) {
            j = i % token.length;
            output[i] = (byte)(input[i] ^ token[j]);
        }
        return new String(output);
    }

    /**
     * Used to encode the stream to the output stream
     */
    public static byte[] encode(String S, byte[] token) {
        byte input[] = S.trim().getBytes();
        byte output[] = new byte [input.length];
        for(int i=0, j=0; i < input.length; i++) {
            j = i % token.length;
            output[i] = (byte)(input[i] ^ token[j]);
        }
        return output;
    }
}
