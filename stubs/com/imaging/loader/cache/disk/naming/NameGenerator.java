package com.imaging.loader.cache.disk.naming;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;

/**
 * Stand-in: Universal Image Loader's hash-code file namer under the code's name.
 */
public class NameGenerator extends HashCodeFileNameGenerator
{
}
