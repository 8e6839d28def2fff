/*
 * Writes downloaded content to disk with only a leading run of fixed-size blocks encrypted, and
 * reverses that when a file is opened. Encryption reads blocks of 1024 bytes, or 4096 for audio,
 * and encrypts each one separately, so each full block grows by 8 bytes of padding to 1032 or
 * 4104. Decryption reads blocks of those padded sizes for the block count given by getBlockLimit,
 * then copies the remaining bytes unchanged. The readBuffer and paddedBuffer fields are replaced
 * at the start of each pass and read by decryptBlock and encryptedByteArray, so those helpers rely
 * on the running loop having set and filled them.
 */
package com.ixrino.basemediaapp.common.encryption;

import com.ixrino.basemediaapp.base.AppMediaApplication;
import com.ixrino.basemediaapp.common.asynctasks.AsyncDecryptFile;
import com.ixrino.basemediaapp.common.data.DataMangerErrors;
import com.ixrino.basemediaapp.common.db.DBAdapter;
import com.ixrino.basemediaapp.common.download.AsyncFileDownloader;
import com.ixrino.basemediaapp.common.enums.Errors;
import com.ixrino.basemediaapp.common.utility.AppUtil;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.utility.netwrok.UtilityNetwork;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class EncryptionAndDownloadManager{

	/**
	 * Obtained from DesEncrypterFactory; all block encryption and decryption goes through its
	 * shared ciphers.
	 */
	public final DesEncrypter encrypter; 
	

	public byte[] readBuffer = new byte[1024];
	/**
	 * 1032 is 1024 plus the one 8-byte padding block that PKCS5 adds when the input length is
	 * already a multiple of the DES block size.
	 */
	public byte[] paddedBuffer = new byte[1032];

	
	/**
	 * Utility class responsible for encrypting and decrypting files using the fixed size encryption/decryption mechanism.
	 */
	public EncryptionAndDownloadManager(){
		encrypter = DesEncrypterFactory.getDesEncrypter();
	}
	
	/**
	 * Method for fixed size decryption of downloaded files.
	 * @param endecryptFile file to be decrypted
	 * @param decryptedFile final location where new decrypted file should be saved
	 * @param asyncDecFil task that receives the decryption progress
	 */
	public void fixedSizedDecryption(String endecryptFile, String decryptedFile, AsyncDecryptFile asyncDecFil){
		InputStream fin = null;
		OutputStream fos = null;
		try {
			fin = new FileInputStream(endecryptFile);
			fos = new FileOutputStream(decryptedFile);
			// size is the encrypted file length cast to int, and it drives both the block limit
			// and the progress percentage.
			int size = (int)new File((endecryptFile)).length();
			long totalRead = 0;
			// Progress step in blocks: a 10,340,000-byte file gives 10,340,000 / 103,424 = 99, so
			// progress is reported about every 99 reads; a file under 103,424 bytes gives 0 and
			// reports on every read.
			long intervalUpdate = size/(1024*101);

			boolean isAudioItem = isAudioFile(endecryptFile);
			paddedBuffer = createPaddedBuffer(isAudioItem);
			long limit = getBlockLimit(isAudioItem, size, paddedBuffer.length);

			int inCount = 0;
			int currentVal = 0;
			int n;
			// Only the leading blocks are encrypted; the rest is copied as is
			while (currentVal < limit) {
				n = fin.read(paddedBuffer);
				if(n < 0)
					break;
				// null means the cipher rejected the block; message 2 is set and the method
				// returns, leaving the output file partial.
				byte[] decryptedByteArray = decryptBlock(isAudioItem, n);
				if(decryptedByteArray == null) {
					asyncDecFil.setWhichMessageToDisplay(2);
					return;
				}
				fos.write(decryptedByteArray, 0, decryptedByteArray.length);
				totalRead += n;
				if(inCount >= intervalUpdate){
					inCount = updateDecryptionProgress(asyncDecFil, size, totalRead);
				}
				inCount++;
				currentVal++;
			}
			// totalRead and inCount are passed on where the loop stopped, so progress continues
			// from the same count.
			copyRemaining(asyncDecFil, size, fin, fos, totalRead, inCount, intervalUpdate);
			DebugHelper.printData("Special Decryption","Completed");
		} catch (IOException e) {
			DebugHelper.printAndTrackException(e);
			asyncDecFil.setWhichMessageToDisplay(2);
		}finally{
			AppUtil.safelyCloseInputStream(fin);
			AppUtil.safelyCloseOutputStream(fos);
		}
	}

	public final void copyRemaining(AsyncDecryptFile asyncDecFil, int size, InputStream fin, OutputStream fos, long totalRead, int inCount, long intervalUpdate) throws IOException {
		int n;
		while (true) {
			n = fin.read(readBuffer);
			if (n < 0 || asyncDecFil.isForceStop()) return;
			fos.write(readBuffer, 0, n);
			totalRead += n;
			if(inCount >= intervalUpdate){
				inCount = updateDecryptionProgress(asyncDecFil, size, totalRead);
			}
			inCount++;
		}
	}

	/**
	 * When the condition holds, the whole padded buffer is decrypted; otherwise only its first n
	 * bytes are, which covers a short last encrypted block.
	 */
	public final byte[] decryptBlock(boolean isAudioFile, int n){
		if((isAudioFile && n >= 4104) || n >= 1032)
			return encrypter.dByteArray("File",paddedBuffer);
		return encrypter.dByteArray("File",truncateArray(paddedBuffer,n));
	}

	// Reports the progress and returns the reset update counter
	public final int updateDecryptionProgress(AsyncDecryptFile asyncDecFil, int size, long totalRead){
		// The long totalRead is multiplied before dividing, so 51,200 of 102,400 bytes gives 50.
		asyncDecFil.updateProgress((int)(totalRead * 100/size));
		return 0;
	}

	/**
	 * isAppend resumes a partial download: the file is opened in append mode and totalRead is
	 * kept, while otherwise counting starts at 0. A stop request ends the loop early and the
	 * result still depends on the total reached; errors return false after both streams are
	 * closed.
	 */
	public boolean fixedSizedEncryption(InputStream in, String encryptedFile, long lengthOfFile, AsyncFileDownloader asyncFileDownloader, boolean isAppend, long totalRead, DataMangerErrors errors) {

		OutputStream out = null;
		try {
			out = new FileOutputStream(encryptedFile, isAppend);
			int n;

			long startTime = System.currentTimeMillis();
			long downloadedSize = 0;

			totalRead = getInitialTotalRead(isAppend, totalRead);
			boolean isAudioItem = isAudioFile(encryptedFile);
			readBuffer = createReadBuffer(isAudioItem);
			long limit = getBlockLimit(isAudioItem, lengthOfFile, readBuffer.length);

			int currentVal = 0;
			int inCount = 0;

			// readFully keeps every block except the last at the full buffer size, and decryption
			// depends on that to find block boundaries at 1032 or 4104 bytes.
			while ((n = readFully(readBuffer,in)) >= 0) {
				if (asyncFileDownloader.isStopDownloading()) break;
				byte[] encryptionByteArray;
				

				// Blocks past the limit are written as plain bytes.
				if(currentVal>=limit)
					encryptionByteArray = truncateArray(readBuffer,n);
				else
					encryptionByteArray = encryptedByteArray(isAudioItem, isAppend, n);
				
				
				totalRead += n;
				downloadedSize += n;
				if(encryptionByteArray != null)
					out.write(encryptionByteArray, 0, encryptionByteArray.length);
				// Adding 1 after the call counts this block; the helper resets the counter to 0
				// when it reports.
				inCount = updateDownloadProgress(lengthOfFile, asyncFileDownloader, startTime, downloadedSize, totalRead, inCount) + 1;

				currentVal++;
			}
			return checkDownloadComplete(lengthOfFile, false, totalRead);
		}catch(FileNotFoundException notFound){
			DebugHelper.printAndTrackException(notFound);
			errors.setCurrentError(Errors.FILE_NOT_FOUND);
		} catch (IOException e) {
			DebugHelper.printAndTrackException(e);
		}finally{
			AppUtil.safelyCloseOutputStream(out);
			AppUtil.safelyCloseInputStream(in);
		}
		return false;
	}

	// Number of leading blocks that are encrypted
	public final long getBlockLimit(boolean isAudioFile, long length, int bufferLength){
		// For audio, every full block is encrypted: a 10,000-byte download gives 10,000 / 4096 = 2
		// encrypted blocks and 1808 plain bytes, and on decryption 2 * 4104 + 1808 = 10,016 bytes
		// give 10,016 / 4104 = 2, the same limit. Non-audio files encrypt at most 256 blocks,
		// which is 262,144 plain bytes.
		if(isAudioFile){
			return length/bufferLength;
		}
		return 256;
	}

	// Updates the download progress every 50 blocks and returns the update counter
	public final int updateDownloadProgress(long lengthOfFile, AsyncFileDownloader asyncFileDownloader, long startTime, long downloadedSize, long totalRead, int inCount){
		if(inCount >= 50){
			inCount = 0;
			// The percentage is computed in long before the cast to int.
			asyncFileDownloader.updateProgress((int)(100 * totalRead/lengthOfFile));
			asyncFileDownloader.updateDownloadingDetails(UtilityNetwork.getDownloadingEstimates(startTime,(int)lengthOfFile,(int)totalRead,downloadedSize));
		}
		return inCount;
	}

	/**
	 * A full block is encrypted as the whole readBuffer, and a short last block as a copy of its
	 * first n bytes. With isAppend set, the block is copied unchanged instead.
	 */
	public final byte[] encryptedByteArray(boolean isAudioFile,boolean isAppend, int n){
		byte[] encryptionByteArray;
		if(isAppend){
			encryptionByteArray = truncateArray(readBuffer,n);
		}else{
			if((isAudioFile && n >= 4096) || n >= 1024)
				encryptionByteArray = encrypter.eByteArray(readBuffer);
			else
				encryptionByteArray = encrypter.eByteArray(truncateArray(readBuffer,n));
		}
		return encryptionByteArray;
	}

	public final boolean checkDownloadComplete(long lengthOfFile, boolean isDownloadComplete,long total){
		// Allows a shortfall under 1000 bytes: with lengthOfFile 5000, a total of 4001 counts as
		// complete and 4000 does not.
		if(total > lengthOfFile-1000){
			DebugHelper.printData("Download2","Complete");
			return true;
		}
		DebugHelper.printData("Download","IN-COMPLETE :: total: "+total+ " lenghtOfFile: "+lengthOfFile);
		return isDownloadComplete;
	}

	// Reads until the buffer is full or the stream ends; returns -1 only when nothing was read
	public final int readFully(byte[] buffer, InputStream in) throws RuntimeException, IOException {
		int total = 0;
		int n;
		do {
			// A read of 0 bytes keeps looping. A stream that ends after some bytes returns that
			// partial count, and the next call then returns -1.
			n = in.read(buffer, total, buffer.length - total);
			if(n > 0){
				total += n;
			}
		} while (total < buffer.length && n >= 0);
		return total == 0 && n == -1 ? -1 : total;
	}

	public final byte[] truncateArray(byte[] array, int n){
		// n must not exceed the array length, or arraycopy throws IndexOutOfBoundsException.
		byte[] truncatedArray = new byte[n];
		System.arraycopy(array, 0, truncatedArray, 0, n);
		return truncatedArray;
	}

	public final byte[] createReadBuffer(boolean isAudioFile){
		if(isAudioFile){
			return new byte[4096];
		}
		return new byte[1024];
	}

	public final byte[] createPaddedBuffer(boolean isAudioFile){
		if(isAudioFile){
			return new byte[4104];
		}
		return new byte[1032];
	}

	public final long getInitialTotalRead(boolean isAppend, long totalRead){
		return !isAppend ? 0 : totalRead;
	}

	public static boolean isAudioFile(String fileName){
		// A path under audiofiles/ or giftfiles/ counts as audio without a database lookup;
		// otherwise DBAdapter decides. The block size on both sides follows from this test, so
		// encryption and decryption of one file must get the same answer.
		return fileName.contains("audiofiles/") || fileName.contains("giftfiles/") || DBAdapter.getInstance(AppMediaApplication.getInstance()).isFileAudioStep(fileName);
	}

	public static long getIncreasedFileSize(File file){
		// Estimates the padding growth as 8 bytes per full 1024-byte block: a 5000-byte file gives
		// 5000 / 1024 = 4, and 4 * 8 = 32.
		return ((file.length()/1024))*8;
	}
}
