/*
 * Asks an ordered list of image header parsers for an image's orientation or type, from a file
 * descriptor, an input stream or a byte buffer. Each public method wraps its source in a g_2 or
 * h_2 callback that runs a single parser. The callback goes to d or h, which try the parsers in
 * turn until one answers with something other than -1 or UNKNOWN. Stream sources are marked once
 * and reset after each parser, so every parser starts reading at the same byte. Descriptor sources
 * open a fresh stream for each parser.
 */
package com.bumptech.glide.load;

import io.PooledInputStream;

import pool.BytePool;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public abstract class ImageHeaderParserUtils {

  /**
   * Runs one parser against a source captured by the caller and returns its orientation, where -1
   * means the parser found none.
   */
  private interface g_2 {
    int a(ImageHeaderParser parser) throws IOException;
  }

  /**
   * Runs one parser against a captured source and returns its image type, where UNKNOWN lets the
   * next parser try.
   */
  private interface h_2 {
    ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException;
  }

  /**
   * Each parser gets its own stream on the descriptor that pfdRewinder.a() returns, and
   * pfdRewinder.a() is called again once that parser finishes.
   */
  public static int getOrientation(
      List<ImageHeaderParser> parsers,
      final ParcelFileDescriptorRewinder pfdRewinder,
      final BytePool byteArrayPool)
      throws IOException {
    return d(
        parsers,
        new g_2() {
          @Override
          public int a(ImageHeaderParser parser) throws IOException {
            PooledInputStream is = null;
            try {
              is =
                  new PooledInputStream(
                      new FileInputStream(pfdRewinder.a().getFileDescriptor()), byteArrayPool);
              return parser.getOrientation(is, byteArrayPool);
            } finally {
              try {
                if (is != null) {
                  // A failure while closing is swallowed, so it cannot replace the parser's result
                  // or the exception the parser threw.
                  is.close();
                }
              } catch (IOException ignored) {
                // Ignored
              }
              // Runs in the finally block, so it happens after every parser attempt, including one
              // that threw, and before the next parser opens its stream.
              pfdRewinder.a();
            }
          }
        });
  }

  public static int getOrientation(
      List<ImageHeaderParser> parsers,
      final InputStream is,
      final BytePool byteArrayPool)
      throws IOException {
    // A null stream gives -1 at once, and no parser is consulted.
    if (is == null) {
      return -1;
    }

    // Streams without mark support are wrapped in a PooledInputStream, and mark and reset are then
    // called on that wrapper. The mark limit is 5 * 1024 * 1024 = 5,242,880 bytes, which is how
    // far a parser may read while reset stays guaranteed.
    final InputStream toRestore;
    if (!is.markSupported()) {
      toRestore = new PooledInputStream(is, byteArrayPool);
    } else {
      toRestore = is;
    }

    // 5MB.
    toRestore.mark(5 * 1024 * 1024);

    return d(
        parsers,
        new g_2() {
          @Override
          public int a(ImageHeaderParser parser) throws IOException {
            try {
              return parser.getOrientation(toRestore, byteArrayPool);
            } finally {
              // The reset is in a finally block, so the next parser starts at the marked position
              // even when this parser threw.
              toRestore.reset();
            }
          }
        });
  }

  public static int getOrientation(
      List<ImageHeaderParser> parsers,
      final ByteBuffer byteBuffer,
      final BytePool byteArrayPool)
      throws IOException {
    // A null buffer gives -1 without consulting any parser.
    if (byteBuffer == null) {
      return -1;
    }

    return d(
        parsers,
        new g_2() {
          @Override
          public int a(ImageHeaderParser parser) throws IOException {
            return parser.getOrientation(byteBuffer, byteArrayPool);
          }
        });
  }

  // Returns the first orientation a parser reports, or -1 if none does.
  private static int d(List<ImageHeaderParser> parsers, g_2 operation)
      throws IOException {
    // Parsers run in list order. An IOException from one parser leaves this loop, so the parsers
    // after it never run. An empty list falls straight through to -1.
    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      int result = operation.a(parser);
      if (result != -1) {
        return result;
      }
    }
    return -1;
  }

  /**
   * Same per-parser stream handling as the descriptor overload of getOrientation, except that
   * parser.getType receives no byte pool.
   */
  public static ImageHeaderParser.ImageType getType(
      List<ImageHeaderParser> parsers,
      final ParcelFileDescriptorRewinder pfdRewinder,
      final BytePool byteArrayPool)
      throws IOException {
    return h(
        parsers,
        new h_2() {
          @Override
          public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
            PooledInputStream is = null;
            try {
              is =
                  new PooledInputStream(
                      new FileInputStream(pfdRewinder.a().getFileDescriptor()), byteArrayPool);
              return parser.getType(is);
            } finally {
              try {
                if (is != null) {
                  is.close();
                }
              } catch (IOException ignored) {
                // Ignored
              }
              pfdRewinder.a();
            }
          }
        });
  }

  public static ImageHeaderParser.ImageType getType(
      List<ImageHeaderParser> parsers,
      final InputStream is,
      final BytePool byteArrayPool)
      throws IOException {
    // A null stream is reported as UNKNOWN, and no parser runs.
    if (is == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }

    // As in getOrientation, a stream without mark support is wrapped, and the 5,242,880-byte mark
    // lets every parser begin at the same position.
    final InputStream toRestore;
    if (!is.markSupported()) {
      toRestore = new PooledInputStream(is, byteArrayPool);
    } else {
      toRestore = is;
    }

    // 5MB.
    toRestore.mark(5 * 1024 * 1024);

    return h(
        parsers,
        new h_2() {
          @Override
          public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
            try {
              return parser.getType(toRestore);
            } finally {
              // Resetting in finally keeps the shared stream at its mark for the next parser, even
              // after an exception.
              toRestore.reset();
            }
          }
        });
  }

  /**
   * This overload takes no byte pool, because only the buffer is passed to each parser.
   */
  public static ImageHeaderParser.ImageType getType(
      List<ImageHeaderParser> parsers,
      final ByteBuffer byteBuffer)
      throws IOException {
    if (byteBuffer == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }

    return h(
        parsers,
        new h_2() {
          @Override
          public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
            return parser.getType(byteBuffer);
          }
        });
  }

  // Returns the first known type a parser reports, or UNKNOWN if none does.
  private static ImageHeaderParser.ImageType h(
      List<ImageHeaderParser> parsers,
      h_2 operation) throws IOException {
    // Returns the first type other than UNKNOWN, in list order. For example, with parsers
    // answering UNKNOWN and then PNG, the result is PNG and any later parser is not asked.
    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      ImageHeaderParser.ImageType type = operation.a(parser);
      if (type != ImageHeaderParser.ImageType.UNKNOWN) {
        return type;
      }
    }
    return ImageHeaderParser.ImageType.UNKNOWN;
  }
}
