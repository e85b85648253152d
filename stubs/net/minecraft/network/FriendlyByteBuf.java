// Stand-in for Minecraft's FriendlyByteBuf, over Netty.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) { this.source = source; }
    public void writeInt(int value) { source.writeInt(value); }
    public int readInt() { return source.readInt(); }
    public void writeUUID(UUID id) { source.writeLong(id.getMostSignificantBits()).writeLong(id.getLeastSignificantBits()); }
    public UUID readUUID() { return new UUID(source.readLong(), source.readLong()); }

    /**
     * Length goes as a plain int and overlong text throws IllegalArgumentException; Minecraft
     * writes a VarInt and throws EncoderException.
     */
    public void writeUtf(String value, int maxLength) {
        byte[] bytes = checked(value, maxLength).getBytes(StandardCharsets.UTF_8);
        source.writeInt(bytes.length).writeBytes(bytes);
    }

    public String readUtf(int maxLength) { return checked(source.readCharSequence(source.readInt(), StandardCharsets.UTF_8).toString(), maxLength); }

    private static String checked(String value, int maxLength) {
        if (value.length() > maxLength) throw new IllegalArgumentException("String longer than " + maxLength);
        return value;
    }
}
