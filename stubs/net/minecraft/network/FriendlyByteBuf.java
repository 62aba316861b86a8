// Stand-in for Minecraft (not the real code).
package net.minecraft.network;

import java.nio.ByteBuffer;

/** A byte buffer read back in write order (VarInts as the game writes them). */
public class FriendlyByteBuf {
    /**
     * The capacity is fixed at 4096 bytes here; the real class wraps a Netty buffer that grows.
     */
    private final ByteBuffer data = ByteBuffer.allocate(4096);
    private int readerIndex;

    public FriendlyByteBuf writeByte(int value) {
        data.put((byte) value);
        return this;
    }

    public byte readByte() { return data.get(next(1)); }

    public FriendlyByteBuf writeVarInt(int value) {
        for (; (value & ~0x7F) != 0; value >>>= 7) writeByte(value & 0x7F | 0x80);
        return writeByte(value);
    }

    public int readVarInt() {
        int value = 0;
        // There is no length cap here; the real reader throws after five bytes.
        for (int shift = 0; ; shift += 7) {
            byte b = readByte();
            value |= (b & 0x7F) << shift;
            if (b >= 0) return value;
        }
    }

    public FriendlyByteBuf writeFloat(float value) {
        data.putFloat(value);
        return this;
    }

    public float readFloat() { return data.getFloat(next(4)); }

    private int next(int bytes) {
        if (readerIndex + bytes > data.position()) throw new IndexOutOfBoundsException("No bytes left to read");
        readerIndex += bytes;
        return readerIndex - bytes;
    }

    public FriendlyByteBuf writeBoolean(boolean value) { return writeByte(value ? 1 : 0); }

    public boolean readBoolean() { return readByte() != 0; }
}
