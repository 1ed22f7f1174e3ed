package dorlemex.appdata;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 将写入的数据进行 Base64 编码或解码后输出到底层流的过滤流。
 * 是否编码以及编码时是否自动换行由构造时传入的选项标志决定。
 * <p/>
 * <b>注意:</b>缓冲中剩余的数据在调用 {@link #finish()} 或 {@link #close()} 时才会写出。
 */
public class Base64OutputStream extends FilterOutputStream {

    private boolean encode;
    private int position;
    private byte[] buffer;
    private int bufferLength;
    private int lineLength;
    private boolean breakLines;
    private byte[] outputBuffer;
    private int options; // Record for later
    private byte[] decodeTable;
    private boolean passThrough;

    /**
     * 构造一个{@link Base64OutputStream}，它包装输出流 ，并基于传递的选项标志执行编码或解码。
     *
     * @param out the <tt>OutputStream</tt> to which data is written.
     * @param options 指定是否应该解码或编码。
     */
    public Base64OutputStream(OutputStream out, int options) {
        super(out);
        // Bit 8 of options turns on line breaks while encoding. Bit 1 selects encoding; without it
        // the stream decodes.
        this.breakLines = (options & 8) != 0;
        this.encode = (options & 1) != 0;
        // Encoding collects 3 raw bytes per group and decoding collects 4 Base64 characters. Each
        // full group produces one output block.
        this.bufferLength = encode ? 3 : 4;
        this.buffer = new byte[bufferLength];
        this.position = 0;
        this.lineLength = 0;
        this.passThrough = false;
        // Holds one encoded group of 4 characters or up to 3 decoded bytes, so 4 bytes covers both
        // modes.
        this.outputBuffer = new byte[4];    // Scratch used in a few places
        this.options = options; // Record for later
        this.decodeTable = Base64Codec.getDecodeTable(options);

    } // end constructor

    /**
     * 会将一个数据字节写入<tt>OutputStream</tt>；凑满一组后将编码或解码结果写出到上游。
     */
    @Override
    public void write(int theByte)
            throws IOException {
        // Encoding suspended?
        if (passThrough) {
            this.out.write(theByte);
            return;
        }   // end if: pass through enabled

        if (encode) {
            // Encoding

            buffer[position++] = (byte) theByte;
            if (position >= bufferLength) { // Enough to encode.

                this.out.write(Base64Codec.encodeBlock(
                        outputBuffer, buffer, bufferLength, this.options));

                // Each full group adds 4 characters, so with breaks on a newline follows every 19
                // groups (76 characters).
                lineLength += 4;
                if (breakLines && lineLength >= 76) {
                    this.out.write(10);
                    lineLength = 0;
                }   // end if: end of line

                position = 0;
            }   // end if: enough to output
        } else {
            // Decoding

            // Meaningful Base64 character?
            if (decodeTable[theByte & 0x7f] > -5) {
                // The table is indexed by the low 7 bits only, so bytes 128..255 share the entries
                // of 0..127.
                buffer[position++] = (byte) theByte;
                if (position >= bufferLength) { // Enough to output.

                    int len = Base64Codec.decodeBlock(buffer, 0, outputBuffer, 0, options);
                    // Only the first len bytes of the scratch buffer are valid for this group.
                    out.write(outputBuffer, 0, len);

                    position = 0;
                }   // end if: enough to output
            }// end if: meaningful base64 character
            else if (decodeTable[theByte & 0x7f] != -5) {
                // 解码表中值为 -5 的字符被忽略，其余无效字符报错
                throw new IOException("Invalid character in Base64 data.");
            }   // end else: not white space either
        }   // end else: decoding
    }   // end write(int)

    /**
     * 调用{@link #write(int)}将数组中的每个字节写入<tt>OutputStream</tt>。
     *
     * @param theBytes 待写入的数组
     * @param off 开始读取的偏移量
     * @param len 写入的元素个数
     * @throws IOException - 取决于这个<em>OutputStream</em>的具体实现。
     */
    @Override
    public void write(byte theBytes[], int off, int len)
            throws IOException {
        // Encoding suspended?
        if (passThrough) {
            // Pass-through writes the slice unchanged, skipping grouping, line breaks and the
            // decode-table check.
            this.out.write(theBytes, off, len);
            return;
        }   // end if: pass through enabled

        for (int i = 0; i < len; i++) {
            write(theBytes[off + i]);
        }   // end for: each byte written

    }   // end write(byte[], int, int)

    /**
     * 写出缓冲中剩余的数据。
     * 编码时剩余字节会被编码写出；解码时若仍有剩余字节则说明输入未正确填充，抛出异常。
     */
    public void finish()
            throws IOException {
        // Flush last bit
        if (position > 0) {
            if (encode) {
                // A trailing partial group of 1 or 2 bytes is encoded with position as its length.
                out.write(Base64Codec.encodeBlock(
                        outputBuffer, buffer, position, options));
            } else {
                // Leftover characters here mean the meaningful input was not a multiple of 4
                // characters.
                throw new IOException("Base64 input not properly padded.");
            }   // end else: don't know what to do
            position = 0;
        }  // end if
    }   // end finish

    /**
     * Flushes and closes the stream.
     */
    @Override
    public void close()
            throws IOException {
        // finish must run before super.close so the last group reaches the underlying stream. Once
        // buffer and out are nulled, the stream cannot be written again.
        finish();
        super.close();
        buffer = null;
        out = null;
    }   // end close

}   // end class Base64OutputStream
