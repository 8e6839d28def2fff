package com.ixrino.basemediaapp.common.utility.utilities;

import androidx.annotation.NonNull;

import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.utility.AppUtil;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.model.audios.MediaData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Static helpers that order AppCommonData and MediaData lists. Every list sort here works in place
 * on the list passed in.
 */
public class UtilitySorting
{

	/**
	 * common method to sort items by release date (ascending)
	 * 
	 * @param itemList
	 *            items to sort
	 */
	public static void ascendingSortItemsByReleaseDate( List<AppCommonData> itemList )
	{

		// Title order comes first. Collections.sort is stable, so items whose release dates
		// compare equal keep title order.
		sortItemsByTitle( itemList );
		// Null or empty lists are left unchanged.
		if ( itemList != null && itemList.size() > 0 )
		{
			Collections.sort( itemList, ( lhs, rhs ) ->

			{
				String leftReleaseDate = lhs.getReleaseDate();
				String rightReleaseDate = rhs.getReleaseDate();

				// A null release date sorts first, and the left item is checked before the right.
				// Empty strings are then placed before non-empty ones in the same way.
				if ( leftReleaseDate == null && rightReleaseDate == null ) return 0;
				else if ( leftReleaseDate == null ) return -1;
				else if ( rightReleaseDate == null ) return 1;
				else if ( leftReleaseDate.isEmpty() && rightReleaseDate.isEmpty() ) return 0;
				else if ( leftReleaseDate.isEmpty() ) return -1;
				else if ( rightReleaseDate.isEmpty() ) return 1;

				else
				{
					// Both strings are non-empty here. A non-numeric one becomes the current time
					// instead of throwing.
					return UtilitySorting.convertStringToTimestamp( leftReleaseDate )
							.compareTo( UtilitySorting.convertStringToTimestamp( rightReleaseDate ) );
				}
			} );

		}

	}

	/**
	 * converts a date string holding seconds to a date
	 * 
	 * @param dateString
	 *            timestamp in seconds
	 * @return the date, or a date two days ahead when the string is empty
	 */
	public static Date convertStringToTimestamp( String dateString )
	{
		// Input is seconds since the epoch. Null or empty gives now plus two days, and non-numeric
		// text gives now. No path that returns yields null.
		Date resultDate = null;
		try
		{

			// To handle date sorting of itemes without release date...keep the unset items at bottom
			if ( dateString == null || "".equals( dateString ) )
			{

				// current time + 2 days
				resultDate = new Date();
				// Two days in milliseconds is 60*60*24*1000*2 = 172800000. The long cast keeps the
				// product in long arithmetic.
				long times = AppUtil.getSpecificTimeZoneCalender()
						.getTimeInMillis() + ( long )60 * 60 * 24 * 1000 * 2;
				resultDate.setTime( times );

			}
			else
			{
				// seconds to milliseconds
				long timestamp = Long.parseLong( dateString ) * 1000L;
				// For example, "1500000000" seconds becomes 1500000000000 ms.
				resultDate = new Date( timestamp );
			}

		}
		catch ( NumberFormatException nf )
		{

			// Only NumberFormatException is mapped to the current time. Any other exception
			// reaches the caller.
			DebugHelper.printAndTrackException( nf );

			// as we dont know how to handle this now let make it latest
			resultDate = new Date();

		}

		return resultDate;
	}

	/**
	 * Returns the index of the first non-digit at or after i1, or n1len if the digits run to the
	 * end. If the character at i1 is not a digit, i1 is returned unchanged.
	 */
	public static int skipDigits( String n1, int n1len, int i1 )
	{
		// skip digits from n1
		while ( i1 < n1len && Character.isDigit( n1.charAt( i1 ) ) )
		{
			i1++;
		}
		return i1;
	}

	/**
	 * Main compare function. Parse the string, and alternate between comparing
	 * as strings or numbers.
	 * 
	 * @param n1
	 *            first string
	 * @param n2
	 *            second string
	 * @return 0, or less than 0, or greater than 0
	 */
	public static int naturalCompare( String n1, String n2 )
	{
		// c1 and c2 start at 0, so if either string is empty they compare equal and the lengths
		// decide. A null argument throws at length().
		char c1 = 0, c2 = 0;
		int i1 = 0, i2;

		int n1len = n1.length(), n2len = n2.length();

		// walk along both strings until we find a difference or reach the end
		while ( i1 < n1len && i1 < n2len )
		{
			c1 = n1.charAt( i1 );
			c2 = n2.charAt( i1 );
			// Both strings share the prefix up to i1, so one index serves both.
			if ( c1 != c2 )
			{
				break;
			}
			i1++;
		}
		int result = -1;
		// Equal here means one string is a prefix of the other, and the shorter sorts first: "ab"
		// against "abc" gives -1.
		if ( c1 == c2 )
		{
			return n1.length() - n2.length();
		}

		// check if we have hit a number
		if ( Character.isDigit( c1 ) )
		{
			// we hit a number: compare the remainding part of the strings as
			// numbers
			if ( Character.isDigit( c2 ) )
			{
				// Scanning resumes one past the differing digit in both strings, and the longer
				// digit run is the larger number. "a9" against "a10" ends the runs at 2 and 3,
				// giving -1. Runs of equal length use the first differing digit, so "a25" against
				// "a31" gives -1.
				i2 = i1 + 1;
				// skip digits from both strings
				i1 = skipDigits( n1, n1len, i2 );
				i2 = skipDigits( n2, n2len, i2 );
				if ( i1 != i2 )
				{
					// one of the number is bigger
					result = i1 - i2;
				}
				else
				{
					// both numbers are of same length:
					// return the greatest digit's order or the strings
					result = c1 - c2;
				}
			}
			else if ( i1 > 0 && Character.isDigit( n1.charAt( i1 - 1 ) ) )
			{
				// we are right after digits: the number in the first string is longer
				result = 1;
			}
			else
			{
				// not after digits: return string comparison
				result = c1 - c2;
			}
		}
		else if ( Character.isDigit( c2 ) )
		{
			// check if we are after digits
			if ( i1 > 0 && Character.isDigit( n2.charAt( i1 - 1 ) ) )
			{
				// n2's digit run continues where n1's has ended, so n1 holds the shorter number.
				result = -1;
			}
			else
			{
				result = c1 - c2;
			}
		}
		else
		{
			// case 3;
			result = c1 - c2;
		}

		return result;
	}

	/**
	 * Same ordering as the sort in ascendingSortItemsByReleaseDate: null dates first, then empty
	 * dates, then oldest first.
	 */
	public static int compareByReleaseDate( AppCommonData lhs, AppCommonData rhs )
	{
		String leftReleaseDate = lhs.getReleaseDate();
		String rightReleaseDate = rhs.getReleaseDate();

		if ( leftReleaseDate == null && rightReleaseDate == null ) { return 0; }
		else if ( leftReleaseDate == null ) { return -1; }
		else if ( rightReleaseDate == null ) return 1;
		else if ( leftReleaseDate.isEmpty() && rightReleaseDate.isEmpty() )
		{
			return 0;
		}
		else if ( leftReleaseDate.isEmpty() )
		{
			return -1;
		}
		else if ( rightReleaseDate.isEmpty() )
		{
			return 1;
		}

		else
		{
			return UtilitySorting.convertStringToTimestamp( leftReleaseDate )
					.compareTo( UtilitySorting.convertStringToTimestamp( rightReleaseDate ) );
		}

	}

	/**
	 * sorting descending order
	 */
	public static int compareByReleaseDateDescending( AppCommonData lhs, AppCommonData rhs )
	{
		// Null or empty dates go last. Operands are swapped in the comparison, so dated items come
		// newest first.
		String leftReleaseDate = lhs.getReleaseDate();
		String rightReleaseDate = rhs.getReleaseDate();

		if ( ( leftReleaseDate == null || "".equals( leftReleaseDate ) )
				&& ( rightReleaseDate == null || "".equals( rightReleaseDate ) ) )
		{
			return 0;
		}

		if ( leftReleaseDate == null || "".equals( leftReleaseDate ) )
		{
			return 1;
		}

		else if ( rightReleaseDate == null || "".equals( rightReleaseDate ) )
		{
			return -1;
		}

		else
		{
			return UtilitySorting.convertStringToTimestamp( rightReleaseDate )
					.compareTo( UtilitySorting.convertStringToTimestamp( leftReleaseDate ) );
		}
	}

	/**
	 * Unset dates go last, and two unset items compare equal so a stable sort keeps their earlier
	 * order. Set dates come newest first.
	 */
	public static int compareByAcquiredDate( AppCommonData lhs, AppCommonData rhs )
	{

		return isDateUnset( lhs.getAcquiredDate() ) && isDateUnset( rhs.getAcquiredDate() )
				? 0
				: isDateUnset( lhs.getAcquiredDate() )
						? 1
						: isDateUnset( rhs.getAcquiredDate() ) ? -1
								: UtilitySorting.convertStringToTimestamp( rhs.getAcquiredDate() )
										.compareTo(
												UtilitySorting
														.convertStringToTimestamp( lhs.getAcquiredDate() ) );
	}

	public static int compareByLastPlayedDate( AppCommonData lhs, AppCommonData rhs )
	{
		return isDateUnset( lhs.getLastPlayedDate() )
				&& isDateUnset( rhs.getLastPlayedDate() )
						? 0
						: isDateUnset( lhs.getLastPlayedDate() )
								? 1
								: isDateUnset( rhs.getLastPlayedDate() ) ? -1
										: UtilitySorting
												.convertStringToTimestamp( rhs.getLastPlayedDate() )
												.compareTo( UtilitySorting
														.convertStringToTimestamp(
																lhs.getLastPlayedDate() ) );
	}

	/**
	 * Plain String.compareTo is case-sensitive by code unit, so "Zebra" sorts before "apple". A
	 * null title on the left throws.
	 */
	public static int compareByTitle( AppCommonData lhs, AppCommonData rhs )
	{
		return lhs.getTitle()
				.compareTo( rhs.getTitle() );
	}

	/**
	 * Natural order: "Track 2" sorts before "Track 10".
	 */
	public static int compareMediaDataByTitle( MediaData urlData1, MediaData urlData2 )
	{

		return UtilitySorting.naturalCompare( urlData1.getMediaTitle(),
				urlData2.getMediaTitle() );
	}

	public static int compareByPosition( AppCommonData lhs, AppCommonData rhs )
	{
		return (lhs.getPosition() < rhs.getPosition()) ? -1
				: (rhs.getPosition() < lhs.getPosition()) ? 1
						: 0;
	}

	/**
	 * "0" counts as unset here, unlike in the release date comparisons.
	 */
	public static boolean isDateUnset( String dateString )
	{
		return dateString == null || "".equals( dateString ) || "0".equals( dateString );
	}

	/**
	 * removes the items without acquired date (and without played date if
	 * requested) from the list and returns them
	 */
	@NotNull
	public static List<AppCommonData> extractUnsetDateItems( @NonNull List<AppCommonData> itemList,
		boolean isPlayedDate )
	{
		// Matching items are returned in list order. removeAll works by equals, so any equal item
		// is removed from itemList too.
		List<AppCommonData> unsetDateList = new ArrayList<AppCommonData>();
		int itemListSize = itemList.size();
		AppCommonData appCommonData;

		// extract the list of unset date items
		for ( int articleIndex = 0; articleIndex < itemListSize; articleIndex++ )
		{
			appCommonData = itemList.get( articleIndex );
			// && binds tighter than ||. With isPlayedDate, a missing acquired date or a missing
			// played date both count as unset.
			if ( isDateUnset( appCommonData.getAcquiredDate() )
					|| isPlayedDate && isDateUnset( appCommonData.getLastPlayedDate() ) )
			{
				unsetDateList.add( appCommonData );
			}

		}
		// removing unset date items from the list
		itemList.removeAll( unsetDateList );

		return unsetDateList;
	}

	/**
	 * reverse the list if required
	 * 
	 * @param itemList
	 *            items to reverse
	 * @param reverse
	 *            whether to reverse
	 */
	public static void reverseIfRequested( @NonNull List<AppCommonData> itemList, boolean reverse )
	{
		if ( reverse )
		{
			// sort in reverse.
			Collections.reverse( itemList );
		}
	}

	/**
	 * common method to sort items by release date (descending)
	 * 
	 * @param itemList
	 *            items to sort
	 */
	public static void reverseSortItemsByReleaseDate( List<AppCommonData> itemList )
	{

		// Sorting by title first makes that the tie-break among items with equal release dates.
		sortItemsByTitle( itemList );
		if ( itemList != null && itemList.size() > 0 )
		{
			Collections.sort( itemList, ( lhs, rhs ) ->
			{
				String leftReleaseDate = lhs.getReleaseDate();
				String rightReleaseDate = rhs.getReleaseDate();

				if ( ( leftReleaseDate == null || "".equals( leftReleaseDate ) )
						&& ( rightReleaseDate == null || "".equals( rightReleaseDate ) ) )
				{
					return 0;
				}

				if ( leftReleaseDate == null || "".equals( leftReleaseDate ) )
				{
					return 1;
				}

				else if ( rightReleaseDate == null || "".equals( rightReleaseDate ) )
				{
					return -1;
				}

				else
				{
					return UtilitySorting.convertStringToTimestamp( rightReleaseDate )
							.compareTo(
									UtilitySorting.convertStringToTimestamp( leftReleaseDate ) );
				}

			} );

		}

	}

	/**
	 * common method to sort items by acquired date
	 * 
	 * @param itemList
	 *            items to sort
	 */
	public static void sortItemsByAcquiredDate( List<AppCommonData> itemList )
	{
		// The release date sort runs first so that items with equal acquired dates stay
		// newest-released first, then by title.
		reverseSortItemsByReleaseDate( itemList );
		if ( itemList != null && itemList.size() > 0 )
		{

			Collections.sort( itemList, ( lhs, rhs ) ->

			{
				return compareByAcquiredDate( lhs, rhs );
			} );

		}

	}

	/**
	 * wrapper method to sort items by acquired date
	 * 
	 * @param itemList
	 *            items to sort
	 * @param reverse
	 *            whether to reverse the dated items
	 */
	public static void sortItemsByAcquiredDateWrapper( @NonNull List<AppCommonData> itemList,
		boolean reverse )
	{

		// keep the items without a date at bottom
		List<AppCommonData> unsetDateList = extractUnsetDateItems( itemList, false );

		// sort items having the date set only, the unset items will be
		// kept at bottom
		sortItemsByAcquiredDate( itemList );

		// reverse order if required
		reverseIfRequested( itemList, reverse );

		// sort unset date items by title
		sortItemsByTitle( unsetDateList );

		// Unset items are appended after any reversal, so they stay at the bottom in both
		// directions.
		itemList.addAll( unsetDateList );

	}

	/**
	 * wrapper method to sort items by last played date, items without a date
	 * are sorted by acquired date and kept at bottom
	 */
	public static void sortItemsByPlayedDateWrapper( @NonNull List<AppCommonData> itemList,
		boolean reverse )
	{

		// keep the items without a date at bottom
		List<AppCommonData> unsetDateList = extractUnsetDateItems( itemList, true );

		// sort items having the date set only, the unset items will be
		// kept at bottom
		sortItemsByLastPlayedDate( itemList );

		// reverse order if required
		reverseIfRequested( itemList, reverse );
		// Items without a played date follow in acquired date order with the same reverse flag.
		// Items also missing an acquired date end last, by title.
		sortItemsByAcquiredDateWrapper( unsetDateList, reverse );
		itemList.addAll( unsetDateList );

	}

	/**
	 * common method to sort items by title
	 *
	 * @param itemList
	 *            items to sort
	 */
	public static void sortItemsByTitle( List<AppCommonData> itemList )
	{

		if ( itemList != null && itemList.size() > 0 )
		{

			Collections.sort( itemList, ( lhs, rhs ) ->

			{

				return compareByTitle( lhs, rhs );

			} );

		}

	}

	public static void sortMediaDataArrayList( List<MediaData> mediaDataArrayList )
	{
		// Lists of zero or one item are not sorted. A null list throws.
		if ( mediaDataArrayList.size() > 1 )
		{
			Collections.sort( mediaDataArrayList, ( lhs, rhs ) ->

					compareMediaDataByTitle( lhs, rhs ) );
		}
	}

	/**
	 * used to sort items on position.
	 * 
	 * @param itemList
	 *            items to sort
	 */
	public static void sortPlaylistItemsOnPosition( List<AppCommonData> itemList )
	{
		if ( itemList != null && itemList.size() > 0 )
		{
			Collections.sort( itemList, ( lhs, rhs ) ->

			{

				return compareByPosition( lhs, rhs );

			} );

		}

	}

	/**
	 * to sort by last played date (latest first) after sorting by release date
	 * 
	 * @param itemList
	 *            items to sort
	 */
	public static void sortItemsByLastPlayedDate( List<AppCommonData> itemList )
	{
		// Ties in last played date keep release date descending order, then title.
		reverseSortItemsByReleaseDate( itemList );
		if ( itemList != null && itemList.size() > 0 )
		{

			Collections.sort( itemList, ( lhs, rhs ) ->

			{

				return compareByLastPlayedDate( lhs, rhs );
			} );

		}

	}
}
