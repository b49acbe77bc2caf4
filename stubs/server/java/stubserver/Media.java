// Stand-in for the backend's generated media (not served): PNG banners/tiles and simple PDF documents.
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Small encoders for the files the replacement backend makes at run time: RGBA PNG images and
 * plain-text PDF documents (Helvetica, ASCII text, one content stream per page).
 */
final class Media {

    private Media() {
    }

    /** Colour of one pixel as 0xAARRGGBB. */
    interface Painter {
        int argb(int x, int y);
    }

    /** A w x h PNG of one colour (0xAARRGGBB). */
    static byte[] solidPng(int w, int h, int argb) {
        return png(w, h, (x, y) -> argb);
    }

    /** A w x h banner: two colours in diagonal stripes, so each banner looks different. */
    static byte[] bannerPng(int w, int h, int argb1, int argb2) {
        return png(w, h, (x, y) -> ((x + y) / 40) % 2 == 0 ? argb1 : argb2);
    }

    /** Encodes an 8-bit RGBA PNG (colour type 6, no interlace, filter 0 on every row). */
    static byte[] png(int w, int h, Painter painter) {
        byte[] raw = new byte[h * (1 + w * 4)];
        int i = 0;
        for (int y = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                int c = painter.argb(x, y);
                raw[i++] = (byte) (c >> 16);
                raw[i++] = (byte) (c >> 8);
                raw[i++] = (byte) c;
                raw[i++] = (byte) (c >>> 24);
            }
        }
        Deflater deflater = new Deflater(Deflater.BEST_COMPRESSION);
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) {
            int n = deflater.deflate(buf);
            z.write(buf, 0, n);
        }
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x89);
        out.write('P');
        out.write('N');
        out.write('G');
        out.write(0x0D);
        out.write(0x0A);
        out.write(0x1A);
        out.write(0x0A);
        byte[] ihdr = new byte[13];
        putInt(ihdr, 0, w);
        putInt(ihdr, 4, h);
        ihdr[8] = 8;
        ihdr[9] = 6;
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void putInt(byte[] b, int off, int v) {
        b[off] = (byte) (v >>> 24);
        b[off + 1] = (byte) (v >>> 16);
        b[off + 2] = (byte) (v >>> 8);
        b[off + 3] = (byte) v;
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] len = new byte[4];
        putInt(len, 0, data.length);
        out.write(len, 0, 4);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        byte[] c = new byte[4];
        putInt(c, 0, (int) crc.getValue());
        out.write(c, 0, 4);
    }

    /**
     * A valid PDF 1.4 with one A4 page per entry of pages; each page shows its lines in Helvetica.
     * Non-ASCII characters are written as '?'.
     */
    static byte[] pdf(List<String[]> pages) {
        int n = pages.size();
        // Objects: 1 catalog, 2 pages, 3 font, then per page: page, content.
        List<byte[]> objects = new ArrayList<>();
        objects.add(ascii("<< /Type /Catalog /Pages 2 0 R >>"));
        StringBuilder kids = new StringBuilder();
        for (int p = 0; p < n; p++) {
            kids.append(4 + p * 2).append(" 0 R ");
        }
        objects.add(ascii("<< /Type /Pages /Kids [" + kids.toString().trim() + "] /Count " + n + " >>"));
        objects.add(ascii("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"));
        for (int p = 0; p < n; p++) {
            objects.add(ascii("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (5 + p * 2) + " 0 R >>"));
            StringBuilder s = new StringBuilder("BT /F1 14 Tf 18 TL 56 780 Td\n");
            for (String line : pages.get(p)) {
                s.append('(').append(escape(line)).append(") Tj T*\n");
            }
            s.append("ET");
            byte[] stream = ascii(s.toString());
            objects.add(ascii("<< /Length " + stream.length + " >>\nstream\n" + s + "\nendstream"));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, "%PDF-1.4\n");
        int[] offsets = new int[objects.size()];
        for (int i = 0; i < objects.size(); i++) {
            offsets[i] = out.size();
            write(out, (i + 1) + " 0 obj\n");
            byte[] o = objects.get(i);
            out.write(o, 0, o.length);
            write(out, "\nendobj\n");
        }
        int xref = out.size();
        StringBuilder x = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int off : offsets) {
            x.append(String.format("%010d 00000 n \n", off));
        }
        x.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        write(out, x.toString());
        return out.toByteArray();
    }

    private static String escape(String line) {
        StringBuilder b = new StringBuilder();
        for (char c : line.toCharArray()) {
            if (c == '(' || c == ')' || c == '\\') {
                b.append('\\').append(c);
            } else if (c < 32 || c > 126) {
                b.append('?');
            } else {
                b.append(c);
            }
        }
        return b.toString();
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    private static void write(ByteArrayOutputStream out, String s) {
        try {
            out.write(ascii(s));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
