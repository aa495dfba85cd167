package com.garvorix.tools.text;

/**
 * numTokens must be at least the number of fields. Extra fields overflow the fixed array, and
 * missing fields stay null but are still counted and returned.
 */
public class StringTokenizerCSV
{
    final char QUOTE = '"';
    private char[] m_delim = null;
    private String m_source = null;
    private String[] m_token = null;

    private int m_tokenIndex = 0;
    private int m_numTokens = 3;

    /**
     * Construct a new <code>StringTokenizerCSV</code> with a comma separated
     * string to parse and the number of tokens it holds
     */
    public StringTokenizerCSV( String source, int numTokens )
    {
        m_delim = ",".toCharArray();
        m_source = source;
        m_token = new String[numTokens];
        m_numTokens = numTokens;

        parse();
    }

    public boolean hasMoreTokens()
    {
        if ( m_tokenIndex < m_numTokens )
            return true;
        return false;
    }

    public String nextToken()
    {
        if ( m_tokenIndex < m_numTokens )
        {
            return m_token[m_tokenIndex++];
        }
        return null;
    }
    
    public int countTokens()
    {
        return m_numTokens;
    }

	private void parse()
	{
		int len = m_source.length();
		int index = 0;
        StringBuffer token = new StringBuffer();

		for ( int i = 0; i < len; i++ )
		{
		    char c = m_source.charAt( i );
		    // 0 marks "no next character" at the end of the string.
		    char c2 = ((i+1 < len ) ? m_source.charAt( i + 1 ) : 0);
		    		    
		    if ( c == QUOTE )
		    {
		        // A doubled quote inside a field is one quote; at a field's start it opens a quoted
		        // field, so "" is an empty field.
		        if ( c2 == QUOTE && token.length() > 0 )
		        {
		            token.append( c );
		            i++;
		        }
		        else if ( i+1 < len )
		        {
		            // just extract what's in the quotes
		            i++;
		            // Inside quotes, delimiters are kept as text and a doubled quote becomes one
		            // quote. The loop stops on the closing quote, and the outer loop steps past
		            // it.
		            c = m_source.charAt( i );
		            c2 = ( (i+1 < len ) ? m_source.charAt( i + 1 ) : 0);
		            while ( i < len )
		            {
		                if ( c != QUOTE )
		                {
		                    token.append( c);
		                }
		                else if ( c == QUOTE && c2 == QUOTE )
		                {
		                    token.append( c );
		                    i++;
		                }
		                else if ( c == QUOTE )
		                {
		                    break;
		                }
		                i++;
		                // A quote left open ends the field at the end of the string.
		                c = ( (i < len ) ? m_source.charAt( i ) : 0);
		                c2 = ( (i+1 < len ) ? m_source.charAt( i + 1 ) : 0);
		            }		            
		        }
		    }
		    else if ( c == m_delim[0] )
		    {
		        // Each delimiter closes the current field, so ",," yields an empty string. A
		        // trailing delimiter adds no empty last field.
		        m_token[index++] = token.toString();
		        if ( token.length() > 0  )
		        {
		            token.delete( 0, len );		            
		        }
		    }
		    else
		    {
		        token.append( c );
		        // A plain last character closes the final field here.
		        if ( i+1 == len )
		        {
		            m_token[index++] = token.toString();
		            
		            if ( token.length() > 0  )
		            {
		                token.delete( 0, len );		            
		            }
		        }
		    }
		}
		// Catches a final field that ends in a closing quote, e.g. a,"b" gives "b" here.
		if ( token.length() > 0  )
        {
		    m_token[index++] = token.toString();		            		                       
        }
	}
}
